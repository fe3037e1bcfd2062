/*
 * Callbacks through which FaunaImageUtil delivers a loaded image or its failure.
 */
package com.galbeto.fauna.kotlin.utils

import android.graphics.drawable.Drawable

interface GlideUtilInterface {
    fun onImageReady(w: Int, h: Int, resource: Any, type: String)
    fun onImageFailed(e: Exception?, errorDrawable: Drawable?)
}

/*
 * A Glide target that receives a downloaded image file, stores its path on the canvas item and
 * asks the module to send the canvas broadcast.
 */
package com.galbeto.fauna.kotlin.weex

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.galbeto.fauna.kotlin.api.entity.CanvasInfo
import com.galbeto.fauna.kotlin.api.entity.CanvasItemInfo
import java.io.File

class HandleEventImageTarget(private val canvasItem: CanvasItemInfo, private val module: FaunaWeexModule,
                              private val canvasInfo: CanvasInfo) : SimpleTarget<File>() {

    override fun onResourceReady(file: File?, glideAnimation: GlideAnimation<in File>?) {
        // A null file stores a null path, but the broadcast is still requested.
        canvasItem.imagePath = file?.path
        module.sendCanvasBroadcast(canvasInfo)
    }


}

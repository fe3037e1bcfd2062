/*
 * Click listener that ignores every click, since onClick is empty.
 */
package com.galbeto.fauna.kotlin.weex

import android.view.View

internal object ShowProgressClickListener : View.OnClickListener {

    override fun onClick(v: View) {
    }
}

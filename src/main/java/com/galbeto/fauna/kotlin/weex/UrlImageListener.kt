/*
 * A Glide target for network images on a canvas. When the drawable is ready it is passed to
 * saveCanvasImage, which writes the PNG, stores its path on the item and requests the broadcast.
 */
package com.galbeto.fauna.kotlin.weex

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.galbeto.fauna.kotlin.api.entity.CanvasInfo
import com.galbeto.fauna.kotlin.api.entity.CanvasItemInfo

/**
 * 画布里网络图片加载后存成文件，全部就绪后由 module 发出绘制广播
 */
class UrlImageListener(private val canvasItem: CanvasItemInfo, private val module: FaunaWeexModule,
                       private val canvasInfo: CanvasInfo) : SimpleTarget<GlideDrawable>() {

    override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
        saveCanvasImage(resource, canvasItem, module, canvasInfo)
    }
}

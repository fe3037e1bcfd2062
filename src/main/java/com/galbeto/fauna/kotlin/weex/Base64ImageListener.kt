/*
 * A Glide target for base64 canvas images. When a drawable is ready, saveCanvasImage turns it into
 * a bitmap and writes it as a PNG temp file. It then stores the path on the canvas item and asks
 * the module to send the canvas broadcast. UrlImageListener uses the same helper.
 */
package com.galbeto.fauna.kotlin.weex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.galbeto.fauna.kotlin.api.entity.CanvasInfo
import com.galbeto.fauna.kotlin.api.entity.CanvasItemInfo
import java.io.File
import java.io.FileOutputStream

/**
 * 画布里 base64:// 图片解码后存成文件，全部就绪后由 module 发出绘制广播
 */
class Base64ImageListener(private val canvasItem: CanvasItemInfo, private val module: FaunaWeexModule,
                          private val canvasInfo: CanvasInfo) : SimpleTarget<GlideDrawable>() {

    override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
        saveCanvasImage(resource, canvasItem, module, canvasInfo)
    }
}

internal fun saveCanvasImage(resource: Drawable?, canvasItem: CanvasItemInfo, module: FaunaWeexModule, canvasInfo: CanvasInfo) {
    // A null resource returns early, so the item gets no path and no broadcast is requested.
    if (resource == null) return
    val bitmap = if (resource is GlideBitmapDrawable) resource.bitmap else {
        // Other drawables are painted onto a new bitmap at their intrinsic size, clamped to at
        // least 1 pixel because a drawable without one reports -1, e.g. -1 by 40 becomes 1 by 40.
        val b = Bitmap.createBitmap(Math.max(resource.intrinsicWidth, 1), Math.max(resource.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        resource.setBounds(0, 0, b.width, b.height)
        resource.draw(Canvas(b))
        b
    }
    val file = File.createTempFile("canvas", ".png")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    canvasItem.imagePath = file.path
    module.sendCanvasBroadcast(canvasInfo)
}

/*
 * Renders a view off-screen at an exact size into a PNG in the app cache directory. It then
 * announces the file path in a local broadcast named weex_canvas_result and returns the file, or
 * null when no size is usable.
 */
package com.galbeto.fauna.kotlin.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * 把 View 按给定宽高绘制成图片存到缓存目录，并以 weex_canvas_result 广播（filePath）通知页面
 */
fun View.saveToImage(width: Int?, height: Int?, context: Context): File? {
    val w = width ?: 0
    val h = height ?: 0
    // A missing, zero or negative width or height returns null before anything is measured, drawn
    // or written.
    if (w <= 0 || h <= 0) return null
    // EXACTLY specs force the given size regardless of the view's own layout params, and layout
    // then places it at the origin so draw paints the whole area.
    measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
    layout(0, 0, w, h)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    val file = File(context.cacheDir, "poster_" + System.currentTimeMillis() + ".png")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    bitmap.recycle()
    val intent = Intent("weex_canvas_result")
    intent.putExtra("filePath", file.path)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return file
}

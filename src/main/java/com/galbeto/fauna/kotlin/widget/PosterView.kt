/*
 * A custom View draws a poster from a list of CanvasItemInfo. loadItems builds a text paint,
 * destination rect or decoded bitmap for each item and keys it by the item's list index. onDraw
 * walks the same list and draws each item with whatever is stored under its index. Only the types
 * "text" and "image" are handled, and other types are skipped in both passes. onDraw draws nothing
 * until loadItems has set items.
 */
package com.galbeto.fauna.kotlin.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.galbeto.fauna.kotlin.api.entity.CanvasItemInfo

class PosterView : View {
    private var bitmapPaint: Paint = Paint()
    private var items: ArrayList<CanvasItemInfo>? = null
    /**
     * Keyed by index into items and filled only for image entries, like bitmaps.
     */
    private val rects: HashMap<Int, Rect> = HashMap()
    private val bitmaps: HashMap<Int, Bitmap> = HashMap()
    private var textPaint: Paint? = null
    private val textPaints: HashMap<Int, Paint> = HashMap()
    /**
     * Used for text items that have no font, so those items are still drawn.
     */
    private val defaultTextPaint: Paint = Paint()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {

    }

    fun loadItems(opts: ArrayList<CanvasItemInfo>) {
        val opt = BitmapFactory.Options().apply {
            // inSampleSize 2 decodes at half width and height, e.g. a 1080x1920 file gives a
            // 540x960 bitmap, which drawBitmap then scales into the item's rect.
            inJustDecodeBounds = false
            inSampleSize = 2
        }
        items = opts
        // Cleared so that a reload does not keep paints from an earlier list at indexes that now
        // hold other items.
        textPaints.clear()
        opts.forEachIndexed { index, it ->
            when (it.type) {
                "text" -> {
                    if (it.font != null) {
                        // Each text item with a font gets its own paint, keyed by its index.
                        textPaint = Paint().apply {
                            color = Color.parseColor(it.font!!.color)
                            isAntiAlias = true
                            isFilterBitmap = true
                            // A 0 to 1 fraction is scaled to 0 to 255, e.g. 0.5 gives 127.5,
                            // truncated to 127.
                            alpha = (255 * it.font!!.alpha).toInt()
                            if (it.font!!.size != null) {
                                textSize = it.font!!.size!!.toFloat()
                            }
                            if (it.font!!.type != null) {
                                // The font is loaded from assets by type name plus ".TTF", e.g.
                                // type "Bold" loads Bold.TTF.
                                typeface = Typeface.createFromAsset(context.assets, it.font!!.type!! + ".TTF")
                            }
                        }
                        textPaints[index] = textPaint!!
                    }
                }
                "image" -> {
                    // Right and bottom are start plus size, e.g. pos_x 10 and width 100 span 10 to
                    // 110.
                    rects[index] = Rect(
                            it.pos_x, it.pos_y,
                            it.pos_x + it.width, it.pos_y + it.height
                    )

                    bitmaps[index] = BitmapFactory.decodeFile(it.imagePath, opt)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        items?.forEachIndexed { index, it ->
            when (it.type) {
                "text" -> {
                    // drawText takes y as the baseline, so text_h is added to pos_y to put the
                    // baseline below it.
                    canvas?.drawText(it.text, it.pos_x.toFloat(), it.pos_y.toFloat() + it.text_h, textPaints[index] ?: defaultTextPaint)
                }
                "image" -> {
                    // A null source rect draws the whole bitmap scaled into the item's destination
                    // rect.
                    canvas?.drawBitmap(bitmaps[index], null, rects[index], bitmapPaint)
                }
            }
        }
    }
}

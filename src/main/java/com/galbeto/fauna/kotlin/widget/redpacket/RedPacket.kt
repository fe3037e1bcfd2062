/*
 * Holds one packet's on-screen state: a random top-left position inside the given ranges, a fixed
 * size, and three scaled images. normalBitmap is the one drawn, and reveal or updateBitmap swap
 * it. The opened and clickable flags record whether the packet was revealed or replaced.
 */
package com.galbeto.fauna.kotlin.widget.redpacket

import android.content.Context
import android.graphics.Bitmap

import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.ULog

import java.util.Random

/**
 * 红包内部数据类
 */
class RedPacket(context: Context, originBitmap: Bitmap, clickBitmap: Bitmap, dismissB: Bitmap, scaleWidthStart: Int, scaleWidthEnd: Int, scaleHeightStart: Int, scaleHeightEnd: Int) {
    var opened = false
    var clickable = true
    var x = 0f
    var y = 0f

    var width = 0
    var height = 0

    var normalBitmap: Bitmap? = null
    var clickBitmap: Bitmap? = null
    var dismissBitmap: Bitmap? = null

    init {
        clickable = true
        ULog.i("scale: $scaleWidthStart-$scaleWidthEnd-$scaleHeightStart-$scaleHeightEnd")

        // Size ignores the scale ranges: it is 100dp wide and 1.4 times that tall, so 300px wide
        // gives 420px tall, and all three images are scaled to it.
        width = AppUtil.dp2px(100f)
        height = (width * 1.4).toInt()
        normalBitmap = Bitmap.createScaledBitmap(originBitmap, width, height, true)
        this.clickBitmap = Bitmap.createScaledBitmap(clickBitmap, width, height, true)
        this.dismissBitmap = Bitmap.createScaledBitmap(dismissB, width, height, true)


        val random = Random()
        // Picks an inclusive value in [start, end], so 50..540 uses nextInt(491)+50; if end is
        // below start, nextInt throws. Negative results are clamped to 0.
        val randomW = random.nextInt(scaleWidthEnd - scaleWidthStart + 1) + scaleWidthStart
        x = if(randomW < 0) 0f else randomW.toFloat()
        val randomH = random.nextInt(scaleHeightEnd - scaleHeightStart + 1) + scaleHeightStart
        y = if(randomH < 0) 0f else randomH.toFloat()
        ULog.i("scale: $x-$y")

    }

    /**
     * 点是否落在红包上，四周有10像素的点击容差
     */
    fun containsPoint(touchX: Float, touchY: Float): Boolean{
        // The hit box reaches 10px past each edge, with strict bounds: x=100 and width=300 accept
        // touchX in (90, 410).
        if (x - 10 < touchX && x + 10 + width > touchX) {
            if (y - 10 < touchY && y + 10 + height > touchY)
                return true
        }

        return false
    }

    fun recycle() {
        if (normalBitmap != null && !normalBitmap!!.isRecycled) {
            normalBitmap!!.recycle()
        }
    }

    fun updateBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            normalBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            clickable = false
        }
    }

    fun reveal(reveal: Boolean) {
        opened = true
        clickable = false
        // Setting opened makes the view's miss pass leave this packet's image alone.
        normalBitmap = if (reveal) dismissBitmap else clickBitmap
    }
}

/*
 * Runs a repeating round of red packets: start2 places one to five packets in screen quadrants,
 * and a 500 ms animator redraws them. On the animator's last frame, every unopened packet is
 * swapped to the miss image. After a further 800 ms the packets are cleared and start2 runs again,
 * so rounds loop until stop cancels the timer and the animator. Touches are passed to the
 * listener, and the view itself does not change packets on touch.
 */
package com.galbeto.fauna.kotlin.widget.redpacket

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import com.galbeto.fauna.R
import com.galbeto.fauna.util.AppUtil

import java.util.Random

/**
 * 在随机位置显示红包并响应点击的视图
 */
class RedPacketView : View {
    private lateinit var animator: ValueAnimator
    private lateinit var replaceBitmap: Bitmap
    private lateinit var clickBitmap: Bitmap
    private lateinit var paint: Paint
    private var screenWidth = 0
    private var screenHeight = 0
    private var listener: OnRedPacketClickListener? = null
    private var missTimer: CountDownTimer? = null

    private val images = intArrayOf(
            R.drawable.test_new_red_packet_0,
            R.drawable.test_new_red_packet_1,
            R.drawable.test_new_red_packet_2,
            R.drawable.test_new_red_packet_3,
            R.drawable.test_new_red_packet_4,
            R.drawable.test_new_red_packet_5,
            R.drawable.test_new_red_packet_6)
    private var count = 5


    private val packets = ArrayList<RedPacket>()

    /**
     * These are the edge margins for getPacketBounds: baseSize (50dp) applies horizontally and 1.4
     * times that applies vertically.
     */
    private val baseSize: Int = AppUtil.dp2px(50f)
    private val scaledSize: Int = (baseSize * 1.4).toInt()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    private fun recyclePackets() {
        packets.forEach { it.recycle() }
        packets.clear()
    }

    private fun spawnMissPackets() {
        // The timer runs 800 ms, ticks do nothing, and only onFinish matters. It is kept in
        // missTimer so stop can cancel it before it restarts a round.
        val countDownTimer = object : CountDownTimer(800, 100) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                recyclePackets()
                invalidate()
                start2()
            }
        }
        // Opened packets keep their revealed image; every other packet gets the miss image and
        // becomes unclickable.
        packets.filter { !it.opened }
                .forEach { it.updateBitmap(replaceBitmap) }
        missTimer = countDownTimer
        countDownTimer.start()
    }

    private fun initialize() {
        paint = Paint()
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.isAntiAlias = true
        animator = ValueAnimator.ofInt(0, 500)
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        setupAnimator()
        replaceBitmap = BitmapFactory.decodeResource(resources, R.drawable.test_new_red_packet_miss)
        clickBitmap = BitmapFactory.decodeResource(resources, R.drawable.test_new_red_packet_shot)
        screenWidth = context.resources.displayMetrics.widthPixels
        screenHeight = context.resources.displayMetrics.heightPixels
    }

    private fun setupAnimator() {
        animator.addUpdateListener { animation ->
            if (animation.animatedValue == 500) {
                spawnMissPackets()
            }
            invalidate()
        }
        animator.interpolator = LinearInterpolator()
        animator.duration = 500
    }

    /**
     * 生成红包群的方法
     */
    private fun setRedPacketCount(count: Int) {
        if (images.isEmpty()) return
        // The count is capped at the number of images; start2 asks for at most 5 of the 7.
        val createCount = if (count > images.size) images.size else count
        for (index in 0 until createCount) {
            // The index picks the quadrant, so index 4 shares quadrant 0 with index 0.
            val bounds = getPacketBounds(index)
            val bitmap = BitmapFactory.decodeResource(resources, images[index])
            val packet = RedPacket(context, bitmap, clickBitmap, replaceBitmap, bounds[0], bounds[1], bounds[2], bounds[3])
            packets.add(packet)
        }
    }

    /**
     * 停止方法
     */
    fun stop() {
        missTimer?.cancel()
        missTimer = null
        recyclePackets()
        invalidate()
        // Listeners are removed here and then reattached by setupAnimator, so a later start2 runs
        // with exactly one update listener.
        animator.removeAllUpdateListeners()
        animator.cancel()
        setupAnimator()
    }

    override fun onDraw(canvas: Canvas?) {
        for (packet in packets) {
            val m = Matrix()
            // The matrix translates to the centre, rotates by zero, then translates back plus x
            // and y, so the net effect draws the bitmap with its top-left at (x, y).
            m.setTranslate(-packet.width / 2f, -packet.height / 2f)
            m.postRotate(0f)
            m.postTranslate((+packet.width / 2).toFloat() + packet.x, (+packet.height / 2).toFloat() + packet.y)
            canvas?.drawBitmap(packet.normalBitmap, m, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        // Only ACTION_DOWN is handled. Returning true for every event keeps the rest of the
        // gesture coming to this view.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val packet = findPacketAt(event.x, event.y)
                // clickable and opened are not checked here; the listener receives any packet
                // under the touch.
                if (packet != null) listener?.onPacketClick(packet)
            }
        }
        return true
    }

    fun setOnRedPacketClickListener(onRedPacketClickListener: OnRedPacketClickListener) {
        listener = onRedPacketClickListener
    }

    interface OnRedPacketClickListener {
        fun onPacketClick(packet: RedPacket)
    }

    /**
     * 查找被点中的红包
     */
    private fun findPacketAt(x: Float, y: Float): RedPacket? {
        var firstPacket: RedPacket? = null
        // If hit boxes overlap, the last match in list order wins, which is also the packet onDraw
        // paints on top.
        val filter = packets.filter { it.containsPoint(x, y) }
        filter.forEach { firstPacket = it }
        return firstPacket
    }

    fun start2() {
        recyclePackets()
        // Each round has between one and five packets.
        count = Random().nextInt(5) + 1
        setRedPacketCount(count)
        animator.start()
    }

    /**
     * 根据直接位置生成红包的边界
     */
    private fun getPacketBounds(position: Int): IntArray {
        val bounds = IntArray(4)
        // Returns [xStart, xEnd, yStart, yEnd] for the packet's top-left corner. On a 1080x1920
        // screen with baseSize 150, quadrant 1 gives x in 540..930 and y in 210..960.
        when (position % 4) {
            // 四类排列方法，传递偏移
            0 -> {
                // 左上
                bounds[0] = baseSize
                bounds[1] = screenWidth / 2
                bounds[2] = scaledSize
                bounds[3] = screenHeight / 2
            }
            1 -> {
                // 右上
                bounds[0] = screenWidth / 2
                bounds[1] = screenWidth - baseSize
                bounds[2] = scaledSize
                bounds[3] = screenHeight / 2
            }
            2 -> {
                // 左下
                bounds[0] = baseSize
                bounds[1] = screenWidth / 2
                bounds[2] = screenHeight / 2
                bounds[3] = screenHeight - scaledSize
            }
            3 -> {
                // 右下
                bounds[0] = screenWidth / 2
                bounds[1] = screenWidth - baseSize
                bounds[2] = screenHeight / 2
                bounds[3] = screenHeight - scaledSize
            }
        }
        return bounds
    }
}

/*
 * Draws a six-box PIN field over a PassGuardEdit and hides the edit's own text with a transparent
 * colour and zero text size. init fixes the colours and the box size once. onMeasure sizes the
 * view. onDraw paints the boxes, then one dot for each entered character, so progress shows
 * without the characters.
 */
package com.galbeto.fauna.kotlin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import cn.passguard.PassGuardEdit

import com.galbeto.fauna.R
import com.galbeto.fauna.config.Constants
import com.galbeto.fauna.util.AppUtil

class SqPassGuardEdit : PassGuardEdit {

    private var mContext: Context? = null
    private val spaceX: Int = AppUtil.dp2px(8.0f)
    private val spaceY: Int = AppUtil.dp2px(8.0f)


    private val textLength = 6
    private lateinit var rectFS: ArrayList<RectF>
    /**
     * Box side in pixels, set in init and read with !! in onDraw, so init must run before the
     * first draw.
     */
    private var singleWidth: Int? = null
    private lateinit var strokePaint: Paint
    private lateinit var backgroundPaint: Paint
    private lateinit var textPaint: Paint
    private var strokeColor: Int? = null
    private var backgroundColor: Int? = null
    private var textColor: Int? = null


    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs) {}

    private fun init() {
        setTextColor(resources.getColor(R.color.transparent))
        setTextSize(0f)
        // The box size comes from the whole display width, not the view's width: seven gaps plus
        // six boxes fill it, e.g. (1080 - 7 * 24) / 6 = 152 with a 24 px gap.
        singleWidth = (Constants.displayMetrics.widthPixels - spaceX * (textLength + 1)) / textLength
        strokeColor = this.context.resources.getColor(R.color.black_1)
        backgroundColor = this.context.resources.getColor(R.color.white_color)
        textColor = this.context.resources.getColor(R.color.black_1)

        strokePaint = Paint()
        backgroundPaint = Paint()
        textPaint = Paint()
        rectFS = ArrayList()
        setBackgroundDrawable(null)
        setLongClickable(false)
        setCursorVisible(false)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        strokePaint.isAntiAlias = true
        strokePaint.strokeWidth = 3f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor!!
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = backgroundColor!!
        textPaint.textSize = 18f
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor!!

        //目前只有六位数的输入框
        for (i in 0 until textLength) {
            // Box i spans i*singleWidth + spaceX*(i+1) to (i+1)*singleWidth + spaceX*(i+1). With
            // 152 and 24, box 0 is 24..176 and box 5 is 904..1056, each square from spaceY down.
            val rectF = RectF((i * singleWidth!! + spaceX * (i + 1)).toFloat(), spaceY.toFloat(), (singleWidth!! * (i + 1) + spaceX * (i + 1)).toFloat(), (singleWidth!! + spaceY).toFloat())
            // The fill is drawn before the stroke so the border stays on top.
            canvas?.drawRoundRect(rectF, 9f, 9f, backgroundPaint)
            canvas?.drawRoundRect(rectF, 9f, 9f, strokePaint)
            rectFS.add(rectF)
        }

        // One dot for each character counted by getLength(), centred in the box with the same
        // index.
        for (i in 0 until getLength()) {
            canvas?.drawCircle(rectFS[i].centerX(), rectFS[i].centerY(), AppUtil.dp2px(5.0f).toFloat(), textPaint)
        }


    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        when (heightMode) {
            // AT_MOST ties the height to a sixth of the width, e.g. 1080 wide gives 180 high; any
            // other mode keeps the spec's size.
            MeasureSpec.AT_MOST -> heightSize = widthSize / textLength
            MeasureSpec.EXACTLY -> heightSize = MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(widthSize, heightSize)
    }
}

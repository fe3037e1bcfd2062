/*
 * A numeric EditText that hides its real text and draws six rounded boxes instead, with each typed
 * digit centred in its own box. onTextChanged keeps at most six characters in currentText, rolls
 * back longer input, and passes the kept value to the registered OnTextChangeListener. onDraw
 * reads currentText to place the digits. Alongside, a map keyed by id caches findViewById results;
 * findCachedView fills it on demand and clearViewCache empties it.
 */
package com.galbeto.fauna.kotlin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText

import com.galbeto.fauna.R
import com.galbeto.fauna.config.Constants
import com.galbeto.fauna.util.AppUtil

import java.util.ArrayList
import java.util.HashMap

class SqPasswordEditText : EditText {

    private var mContext: Context? = null
    private val spaceX: Int = AppUtil.dp2px(8.0f)
    private val spaceY: Int = AppUtil.dp2px(8.0f)

    private val textLength = 6
    /**
     * 32 sp converted to pixels with this view's display metrics and used as the digit size in
     * onDraw.
     */
    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32f, context.resources.displayMetrics)
    private lateinit var rectFS: ArrayList<RectF>
    private var singleWidth: Int? = null
    private lateinit var strokePaint: Paint
    private lateinit var backgroundPaint: Paint
    private lateinit var textPaint: Paint
    private var strokeColor: Int? = null
    private var backgroundColor: Int? = null
    private var textColor: Int? = null
    /**
     * Last accepted text, at most textLength characters. It stays null until the first text
     * change, and while null onDraw paints only empty boxes.
     */
    private var currentText: String? = null

    private var textChangeListener: OnTextChangeListener? = null
    private var viewCache: HashMap<Int, View?>? = null


    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs) {}

    private fun init() {
        // A transparent text colour hides the EditText's own rendering, so only what onDraw paints
        // is visible.
        setTextColor(resources.getColor(R.color.transparent))
        setInputType(InputType.TYPE_CLASS_NUMBER)
        singleWidth = (Constants.displayMetrics.widthPixels - spaceX * (textLength + 1)) / textLength
        strokeColor = context.resources.getColor(R.color.black_1)
        backgroundColor = context.resources.getColor(R.color.white_color)
        textColor = context.resources.getColor(R.color.black_1)

        strokePaint = Paint()
        backgroundPaint = Paint()
        textPaint = Paint()
        rectFS = ArrayList()
        setBackgroundDrawable(null)
        setLongClickable(false)
        setTextIsSelectable(false)
        setCursorVisible(false)
    }

    fun clearText() {
        // Setting empty text runs onTextChanged, which sets currentText to "" and notifies the
        // listener.
        setText("")
        setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        strokePaint.isAntiAlias = true
        strokePaint.strokeWidth = 3f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor!!
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = backgroundColor!!
        textPaint.textSize = textSize
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor!!
        textPaint.textAlign = Paint.Align.CENTER

        //目前只有六位数的输入框
        for (i in 0 until textLength) {
            val rect1 = RectF((i * singleWidth!! + spaceX * (i + 1)).toFloat(), spaceY.toFloat(), (singleWidth!! * (i + 1) + spaceX * (i + 1)).toFloat(), (singleWidth!! + spaceY).toFloat())
            canvas?.drawRoundRect(rect1, 9f, 9f, backgroundPaint)
            canvas?.drawRoundRect(rect1, 9f, 9f, strokePaint)
            rectFS.add(rect1)
        }

        if (currentText == null) {
            return
        }
        for (i in 0 until currentText!!.length) {
            // With textAlign CENTER, x is the box's middle. y is the box's vertical centre
            // (singleWidth/2 + spaceY) shifted by half of descent+ascent, which have opposite
            // signs, so the glyph is centred vertically rather than sitting on its baseline.
            canvas?.drawText(currentText!!.get(i).toString(), (rectFS.get(i).left + singleWidth!! / 2), (singleWidth!! / 2 + spaceY)
                    - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        when (heightMode) {
            MeasureSpec.AT_MOST -> heightSize = widthSize / textLength
            MeasureSpec.EXACTLY -> heightSize = MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text == null) {
            return
        }
        // Up to six characters are accepted. A seventh typed digit makes the length 7 and takes
        // the else branch.
        if (text.toString().length <= textLength) {
            currentText = text.toString()
        } else {
            // Restoring the previous text undoes the extra character, and the cursor moves to the
            // end so further typing appends. This setText call re-enters onTextChanged with the
            // shorter text.
            setText(currentText)
            setSelection(getText().toString().length)
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        // After a rollback the listener receives the earlier accepted value, not the rejected
        // input.
        textChangeListener?.onTextChange(currentText)
    }

    fun setOnTextChangeListener(onTextChangeListener: OnTextChangeListener) {
        this.textChangeListener = onTextChangeListener
    }

    fun findCachedView(id: Int): View? {
        var viewCache = viewCache
        if (viewCache == null) {
            this.viewCache = HashMap()
            viewCache = this.viewCache
        }
        // A null result from findViewById is stored as well, but get then returns null again, so
        // that lookup is repeated on the next call.
        var view: View? = viewCache!!.get(id)

        if (view == null) {
            view = findViewById(id)
            viewCache.put(id, view)
        }
        return view
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }


    /**
     * Receives the accepted text from onTextChanged, including after a rollback.
     */
    interface OnTextChangeListener {
        fun onTextChange(changeText: String?)
    }

}

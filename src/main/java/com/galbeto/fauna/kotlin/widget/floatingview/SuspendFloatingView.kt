/*
 * Builds a draggable floating guide panel. It inflates a guide layout into itself, adds six list
 * items, lays its children in a fixed band near the top of the screen, and sets its own
 * touchDragListener on itself so the whole panel follows the finger. initView computes topBound
 * from the theme's action bar height plus a tab height read from SharedPreferencesManager. While
 * dragging, the listener keeps the panel's top edge at or below that bound. On release the panel
 * slides to the nearer left or right side of its parent.
 */
package com.galbeto.fauna.kotlin.widget.floatingview

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.ScreenUtil

import java.util.HashMap

import kotlin.jvm.JvmField
import kotlin.math.abs

/**
 * @description: 可拖动的悬浮引导容器
 */
class SuspendFloatingView : FrameLayout {

    /**
     * Kotlin runs property initializers before any secondary constructor body. So initView's value
     * replaces this 0, and touchDragListener already exists when initView attaches it.
     */
    @JvmField
    var topBound: Int = 0

    private lateinit var guideContainer: RelativeLayout
    private lateinit var guideMainLayout: LinearLayout
    private lateinit var guideImg: ImageView

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    /**
     * Ignores defStyleAttr and delegates to the two-argument constructor, so initView runs exactly
     * once.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : this(context, attributeSet) {
    }

    fun initView(context: Context){
        addView(
            LayoutInflater.from(context).inflate(
            R.layout.new_main_page_guide_layout,null)
        )
        // These casts throw if the inflated layout lacks the id or uses another view type there.
        guideContainer = findViewById<View>(R.id.guide_container) as RelativeLayout

        guideMainLayout = findViewById<View>(R.id.guide_main_layout) as LinearLayout
        guideImg = findViewById<View>(R.id.guide_img) as ImageView
        guideContainer.visibility = View.VISIBLE
        setOnTouchListener(touchDragListener)
        val tabHeight: Int = SharedPreferencesManager.getInstance().tabHeight
        val tv = TypedValue()
        // Uses the theme's actionBarSize converted to pixels when the attribute resolves,
        // otherwise 45 dp via AppUtil.dp2px.
        val actionBarSize =
            if (getContext().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) TypedValue.complexToDimension(
                tv.data,
                resources.displayMetrics
            ) else AppUtil.dp2px(45F).toFloat()
        // A stored tabHeight above zero is halved with integer division and added as dp; otherwise
        // 45 dp is added. Example: tabHeight 101 adds dp2px(50) to the action bar height.
        topBound =
            (if (tabHeight > 0) actionBarSize + AppUtil.dp2px((tabHeight / 2).toFloat()) else actionBarSize + AppUtil.dp2px(
                45F
            )).toInt()
        // The range 0..5 is inclusive, so six items are added, each showing the same fixed text.
        for (i in 0..5){
            val item = View.inflate(context,R.layout.new_main_page_guide_item_layout,null)
            val item1 = item.findViewById<View>(R.id.item) as TextView
            item1.text = "11.11"
            guideMainLayout.addView(item)
        }


    }

    /**
     * Places every child across the full screen width, from defaultY (120 dp) down to defaultY
     * plus itemHeight (170 dp), both in pixels from AppUtil.dp2px. It then calls FrameLayout's own
     * onLayout with the original bounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = childCount
        for (i in 0 until count) {
            val itemHeight = AppUtil.dp2px(50F)
            val screenWidth = ScreenUtil.getScreenWidth(context)
            val defaultY = AppUtil.dp2px(120F)
            val screenHeight = itemHeight + defaultY
            val child = getChildAt(i)
            child?.layout(0, defaultY, screenWidth - 0, screenHeight)
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    fun clearCachedViews() {
        viewCache?.clear()
    }

    /**
     * On a cache miss it falls back to findViewById and remembers the result. A null result is
     * retried on the next call, because it cannot be told apart from an absent entry.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View?
        if (viewCache!![id].also { view = it } == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    @JvmField
    val touchDragListener = object : OnTouchListener {
        private var touchSlop: Int = 0
        private var downX: Int = 0
        private var downY: Int = 0
        private var isDragging = false
        private var parentWidth = 0
        private var parentHeight = 0
        private val parentRect = Rect()

        private var leftMargin = 0
        private var rightMargin = 0
        private var bottomMargin = 0
        private var initialLeftMargin = 0
        private var topMargin = 0
        // Chooses a side by comparing the panel's translated centre with half of parentWidth. It
        // then animates translationX for 200 ms to that side's inset: parentWidth - width - left -
        // rightMargin on the right, or leftMargin - left on the left.
        private fun animateToEdge(v: View) {
            val animator: ObjectAnimator? =
                    if (v.translationX + (v.width / 2) + v.left > parentWidth / 2) {
                        ObjectAnimator.ofFloat(
                            v,
                            "translationX",
                            v.translationX,
                            (parentWidth - v.width - v.left - rightMargin).toFloat()
                        )
                    } else {
                        ObjectAnimator.ofFloat(
                            v,
                            "translationX",
                            v.translationX,
                            (0 - v.left + leftMargin).toFloat()
                        )
                    }
            animator?.duration = 200
            animator?.start()
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // The listener is attached to this panel, so the parent measured here is the panel's
            // own container. These values are captured only on the first touch and are not
            // refreshed afterwards.
            if (touchSlop == 0) {
                val vc = ViewConfiguration.get(v?.context)
                touchSlop = vc.scaledTouchSlop
                parentHeight = (v?.parent as View).height
                parentWidth = (v?.parent as View).width
                (v?.parent as View).getGlobalVisibleRect(parentRect)
                val layoutParams = v?.layoutParams
                if (layoutParams is MarginLayoutParams) {
                    leftMargin = layoutParams.leftMargin
                    initialLeftMargin = layoutParams.leftMargin
                    topMargin = layoutParams.topMargin
                    rightMargin = layoutParams.rightMargin
                    bottomMargin = layoutParams.bottomMargin
                }
            }
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = false
                    // Keeps a scrolling or intercepting parent from taking over the moves of this
                    // gesture.
                    v?.parent?.requestDisallowInterceptTouchEvent(true)
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                        isDragging = true
                    }
                    if (isDragging) {
                        val globalX = event.rawX.toInt()
                        val globalY = event.rawY.toInt()
                        val moveToRight = globalX - parentRect.left - v!!.width / 2
                        val moveToUp = globalY - parentRect.top - v.height / 2
                        v.translationX = (moveToRight - v.left - leftMargin).toFloat()
                        // The vertical clamps run in order: the bottom edge plus bottomMargin
                        // stays within parentHeight, then the top edge stays at or below
                        // topMargin, then at or below topBound. Example: top 0, topMargin 0,
                        // topBound 200 and a raw value of -50 become 0, then 200.
                        var translationY = moveToUp - v.top - topMargin
                        if (translationY + v.height + v.top + bottomMargin > parentHeight) {
                            translationY = parentHeight - v.height - v.top - bottomMargin
                        }
                        if (translationY + v.top - topMargin < 0) {
                            translationY = 0 - v.top + topMargin
                        }
                        //限制在头部范围内
                        if (translationY < topBound - v.top) {
                            translationY = topBound - v.top
                        }
                        v.translationY = translationY.toFloat()
                    }
                }
                // Both release and cancel snap horizontally, even after a tap that never crossed
                // the slop.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    animateToEdge(v!!)
                }
                else -> {
                }
            }
            // The down event is consumed so the rest of the gesture arrives; other events are
            // consumed only after the slop is crossed.
            return isDragging || event.action == MotionEvent.ACTION_DOWN
        }
    }
}

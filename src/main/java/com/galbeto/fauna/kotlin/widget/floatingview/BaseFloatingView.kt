/*
 * Provides an abstract floating container that can be dragged inside its parent and slides to the
 * nearer left or right edge when released. Both constructors call the abstract initView, where
 * subclasses build their content; children can then be looked up through the per-id cache in
 * viewCache. Dragging is done by touchDragListener, which acts only once set as a view's touch
 * listener. It moves that view by translation on each move event, clamps it vertically against the
 * parent, its margins and topBound, and animates translationX on release.
 */
package com.galbeto.fauna.kotlin.widget.floatingview

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import java.util.HashMap

import kotlin.jvm.JvmField
import kotlin.math.abs

/**
 * @description: 可拖动并自动吸边的悬浮容器
 */
abstract class BaseFloatingView : ViewGroup {

    /**
     * Lowest allowed top edge, top plus translationY, in parent pixels during a drag. This check
     * runs after the parent and margin clamps, so it wins when they disagree.
     */
    @JvmField
    var topBound: Int = 0

    private var lastX: Int? = null
    private var lastY: Int? = null
    private var initialX: Int? = null
    private var initialY: Int? = null

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    abstract fun initView(context: Context)

    fun clearCachedViews() {
        viewCache?.clear()
    }

    /**
     * Calls findViewById only when the cache holds no view for id. A failed lookup is stored as
     * null, and a null entry reads like a missing one, so that id is searched again on every call.
     * Call clearCachedViews after replacing children so stale views are not returned.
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
        // Compares the view's horizontal centre (left + translationX + half width) with the
        // parent's midpoint. Example: parentWidth 1080, width 200, left 0 and translationX 600
        // give a centre of 700, which is above 540, so the view slides to 1080 - 200 - 0 -
        // rightMargin.
        private fun animateToEdge(v: View) {
            val animator: ObjectAnimator? =
                    if (v.translationX + (v.width / 2) + v.left > parentWidth / 2) {
                        ObjectAnimator.ofFloat(v, "translationX", v.translationX, (parentWidth - v.width - v.left - rightMargin).toFloat())
                    } else {
                        ObjectAnimator.ofFloat(v, "translationX", v.translationX, (0 - v.left + leftMargin).toFloat())
                    }
            animator?.duration = 200
            animator?.start()
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // A zero touchSlop marks that the first touch has not been measured yet. Parent size,
            // position and margins are read once here and never refreshed.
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
                    v?.parent?.requestDisallowInterceptTouchEvent(true)
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Dragging begins once either axis moves past the slop and lasts until the
                    // next down event.
                    if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                        isDragging = true
                    }
                    if (isDragging) {
                        val globalX = event.rawX.toInt()
                        val globalY = event.rawY.toInt()
                        // Centres the view under the finger. Example: parentRect.left 0, rawX 500
                        // and width 200 give 400, so translationX = 400 - left - leftMargin.
                        val moveToRight = globalX - parentRect.left - v!!.width / 2
                        val moveToUp = globalY - parentRect.top - v.height / 2
                        v.translationX = (moveToRight - v.left - leftMargin).toFloat()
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
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    animateToEdge(v!!)
                }
                else -> {
                }
            }
            return isDragging
        }
    }
}

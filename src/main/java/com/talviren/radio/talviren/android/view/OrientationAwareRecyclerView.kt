/*
 * RecyclerView that intercepts a move only once it passes the touch slop along an axis its layout
 * manager can scroll, leaving other moves to children. It measures one tracked pointer against its
 * down position, keeps the slop in step with setScrollingTouchSlop, and ignores requests to
 * disallow interception.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.recyclerview.R.attr.recyclerViewStyle,
) :
    RecyclerView(
        context,
        attrs,
        defStyleAttr
    ) {
    private var lastPointerId: Int = 0
    /**
     * Starts at the default slop, matching TOUCH_SLOP_DEFAULT below.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * The last recorded x location of touch (pixels). Only used during
     * touch events.
     */
    private var lastTouchX = 0

    /**
     * The last recorded y location of touch (pixels). Only used during
     * touch events.
     */
    private var lastTouchY = 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val layoutManager = layoutManager ?: return super.onInterceptTouchEvent(e)
        val action = e.actionMasked
        val actionIndex = e.actionIndex
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Moves are measured from this point, since ACTION_MOVE never updates lastTouchX
                // or lastTouchY.
                lastPointerId = e.getPointerId(0)
                lastTouchX = (e.x + 0.5f).roundToInt()
                lastTouchY = (e.y + 0.5f).roundToInt()
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A new finger takes over, so later moves follow the newest pointer.
                lastPointerId = e.getPointerId(actionIndex)
                lastTouchX = (e.getX(actionIndex) + 0.5f).roundToInt()
                lastTouchY = (e.getY(actionIndex) + 0.5f).roundToInt()
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(lastPointerId)
                // Once the tracked pointer has lifted, its id is absent and the move is dropped
                // without asking RecyclerView.
                if (index < 0) return false
                val rawX = e.getX(index) + 0.5f
                val rawY = e.getY(index) + 0.5f
                // roundToInt throws on NaN, so such coordinates go straight to default handling.
                if (rawX.isNaN() || rawY.isNaN()) return super.onInterceptTouchEvent(e)
                val x = rawX.roundToInt()
                val y = rawY.roundToInt()
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    val dx = x - lastTouchX
                    val dy = y - lastTouchY
                    var startScroll = false
                    // Vertical-only list, slop 8: dx 30, dy 20 does not intercept, because with no
                    // horizontal scrolling abs(dy) must exceed abs(dx); dx 5, dy 20 does
                    // intercept. With both axes scrollable, passing the slop on either axis is
                    // enough.
                    if (layoutManager.canScrollHorizontally() && abs(dx) > touchSlop && (layoutManager.canScrollVertically() || abs(dx) > abs(dy))) {
                        startScroll = true
                    }
                    if (layoutManager.canScrollVertically() && abs(dy) > touchSlop && (layoutManager.canScrollHorizontally() || abs(dy) > abs(dx))) {
                        startScroll = true
                    }
                    // Short-circuit: super sees the move only when a scroll should start.
                    return startScroll && super.onInterceptTouchEvent(e)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun setScrollingTouchSlop(touchSlopType: Int) {
        super.setScrollingTouchSlop(touchSlopType)
        val vc = ViewConfiguration.get(context)
        when (touchSlopType) {
            TOUCH_SLOP_DEFAULT -> touchSlop = vc.scaledTouchSlop
            TOUCH_SLOP_PAGING -> touchSlop = vc.scaledPagingTouchSlop
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Requests to disallow interception are ignored, so this view keeps intercepting touch events.
    }
}

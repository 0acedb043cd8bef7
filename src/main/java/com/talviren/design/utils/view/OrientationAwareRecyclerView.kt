package com.talviren.design.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A RecyclerView that only intercepts a move once it exceeds the touch slop along an axis its
 * layout manager can scroll. When only one axis is scrollable, the move must also be mostly along
 * that axis, so parent views can handle scrolls along the other axis.
 */
class OrientationAwareRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs) {

    companion object {
        const val MAX_TRACKED_POINTERS = 8
    }

    private var touchSlop: Int

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private var initialTouchX = 0
    private var initialTouchY = 0
    private var activePointerId = 0

    /**
     * Not calling super also keeps the request from reaching parent views, so they keep
     * intercepting by their own rules.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Ignore children's requests so this view always decides whether to intercept
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val layoutManager = layoutManager ?: return super.onInterceptTouchEvent(e)

        val action = e.actionMasked
        val actionIndex = e.actionIndex
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0) // 0 is the actionIndex here, always!
                initialTouchX = (e.x + 0.5f).roundToInt()
                initialTouchY = (e.y + 0.5f).roundToInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The newest finger becomes the tracked pointer, and where it lands becomes the
                // new origin for the slop test.
                activePointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).roundToInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).roundToInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // The initial x & y are not reset here, they are needed to calculate the slope
                val activePointerIndex = e.findPointerIndex(activePointerId)
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (activePointerIndex < 0) {
                    return false
                }
                // The origin is rounded the same way, so offsets are whole-pixel differences: 10.2
                // becomes 11 and 30.6 becomes 31, giving dx 20.
                val x = (e.getX(activePointerIndex) + 0.5f).roundToInt()
                val y = (e.getY(activePointerIndex) + 0.5f).roundToInt()

                if (scrollState == 1) {
                    /* scrollState == 1 means the view is already being dragged */
                    /* so the default handling applies */
                    return super.onInterceptTouchEvent(e)
                }
                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()

                val dx = x - initialTouchX
                val dy = y - initialTouchY
                var canScrollX = false
                var canScrollY = false

                /* run the slope equation to determine intended axis */
                if (canScrollHorizontally && Math.abs(dx) > touchSlop &&
                    (canScrollVertically || Math.abs(dx) > Math.abs(dy))
                ) {
                    canScrollX = true
                }
                if (canScrollVertically && Math.abs(dy) > touchSlop &&
                    (canScrollHorizontally || Math.abs(dy) > Math.abs(dx))
                ) {
                    canScrollY = true
                }
                // Passing the axis test is not enough; the default handling must also agree to
                // intercept.
                return (canScrollX || canScrollY) && super.onInterceptTouchEvent(e)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        when (slopConstant) {
            TOUCH_SLOP_DEFAULT -> {
                val vc = ViewConfiguration.get(context)
                touchSlop = vc.scaledTouchSlop
            }
            TOUCH_SLOP_PAGING -> {
                val vc = ViewConfiguration.get(context)
                touchSlop = vc.scaledPagingTouchSlop
            }
        }
    }
}

/*
 * Lets a ConstraintLayout be dragged sideways, then animated off screen or back into place.
 * onInterceptTouchEvent records the down position and takes over the gesture once a move is mostly
 * horizontal and past the touch slop. onTouchEvent then moves and fades the view, and on release
 * endSwipe animates it out or back, firing the dismiss or cancelled listener when the animation
 * ends. Both handlers share the swiping flag, which every down resets. A dismissed view stays off
 * screen and transparent until resetSwipe is called.
 */
package com.talviren.player.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

/**
 * A [ConstraintLayout] that can be swiped away horizontally. A swipe past a third of the width
 * dismisses it, a shorter one puts it back.
 */
internal open class SwipableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Distance in pixels a move must exceed before it counts as a swipe; shorter moves stay with
     * the children.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Off by default, so every touch goes to the base class until setSwipeEnable(true) is called.
     */
    private var swipeEnable = false
    /**
     * Raw screen coordinates of the last down, used as the drag origin; raw rather than local
     * because translationX moves the view under the finger.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * True from the moment a drag is recognised until the release or cancel; only
     * startSwipeIfNeeded sets it.
     */
    private var swiping = false
    private var onSwipeDismiss: (() -> Unit)? = null
    private var onSwipeStarted: (() -> Unit)? = null
    private var onSwipeCancelled: (() -> Unit)? = null

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }

    fun setOnSwipeDismissListener(listener: () -> Unit) {
        onSwipeDismiss = listener
    }

    fun setOnSwipeStartedListener(listener: () -> Unit) {
        onSwipeStarted = listener
    }

    fun setOnSwipeCancelledListener(listener: () -> Unit) {
        onSwipeCancelled = listener
    }

    /** Puts the view back in place after a dismiss. */
    fun resetSwipe() {
        // Stops a running dismiss or cancel animation so it no longer changes translationX and
        // alpha after they are reset.
        animate().cancel()
        translationX = 0f
        alpha = 1f
        swiping = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                swiping = false
            }
            // Returning true takes the gesture from the children, so the rest of it arrives in
            // onTouchEvent.
            MotionEvent.ACTION_MOVE -> if (startSwipeIfNeeded(ev)) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> if (swiping || startSwipeIfNeeded(event)) {
                // With a width of 900 and a drag of 300 px, translationX is 300 and alpha is 1 -
                // 300/900, about 0.67.
                translationX = event.rawX - downX
                alpha = 1f - min1(abs(translationX) / width)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (swiping) {
                swiping = false
                // Only a real release past a third of the width dismisses, and a cancel always
                // springs back; for a width of 900, a release at 301 px dismisses and one at 300
                // px does not.
                endSwipe(event.actionMasked == MotionEvent.ACTION_UP && abs(translationX) > width / 3f)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun startSwipeIfNeeded(event: MotionEvent): Boolean {
        val dx = event.rawX - downX
        // Needs both the slop and a mostly horizontal move, so vertical drags are left to other
        // handlers; once swiping is true it stays true.
        if (!swiping && abs(dx) > touchSlop && abs(dx) > abs(event.rawY - downY)) {
            swiping = true
            // Keeps the parent from intercepting the rest of this gesture.
            parent?.requestDisallowInterceptTouchEvent(true)
            onSwipeStarted?.invoke()
        }
        return swiping
    }

    private fun endSwipe(dismiss: Boolean) {
        if (dismiss) {
            val target = if (translationX > 0) width.toFloat() else -width.toFloat()
            // The dismiss listener fires only after the slide-out ends.
            animate().translationX(target).alpha(0f).withEndAction { onSwipeDismiss?.invoke() }.start()
        } else {
            animate().translationX(0f).alpha(1f).withEndAction { onSwipeCancelled?.invoke() }.start()
        }
    }

    /**
     * Clamps the fade ratio at 1, so alpha never goes below 0 when the drag passes the full width.
     */
    private fun min1(value: Float) = if (value > 1f) 1f else value
}

/*
 * Lets a drag on the app bar hand its fling to the show content RecyclerView instead of letting
 * the app bar fling itself. Touch callbacks track the active pointer and its velocity. On
 * ACTION_UP the inherited pending fling is cancelled through reflection, and the RecyclerView is
 * flung with the measured velocity. The nested-scroll callbacks share two flags: a non-touch
 * pre-scroll marks a nested fling, the next intercepted touch copies that into skipNestedScroll,
 * and onStopNestedScroll clears both. A new nested scroll or an ACTION_DOWN also cancels the
 * inherited fling first.
 */
package com.talviren.radio.talviren.android.screen.show.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.talviren.radio.talviren.android.R
import com.talviren.echoes.core.utils.Log
import java.lang.reflect.Field

/**
 * Super hacky solution to propagate the fling to the nested RecyclerView.
 * The pending fling of the header behavior is stopped through reflection.
 */
@Suppress("UNCHECKED_CAST", "SameParameterValue")
class ShowAppBarBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

    /**
     *  Tells whether the onNestedPreScroll() callback is called
     *  from a nested fling of a child scroll view or as a result of a user drag
     */
    private var isNestedFling = false

    /**
     * Tells whether `nestedFling` should be temporary skipped or not.
     */
    private var skipNestedScroll = false

    /**
     * Created on the first ACTION_DOWN, then recycled and nulled on ACTION_CANCEL; while it is
     * null no velocity is measured and the fling velocity is 0.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Looked up by id from the coordinator layout on the first intercepted touch; if the id is not
     * found it stays null and is looked up again on the next touch.
     */
    private var recyclerView: RecyclerView? = null
    private var activePointerId = ACTIVE_POINTER_ID_NONE

    /**
     * getDeclaredField throws NoSuchFieldException when the name is absent on that class, and
     * stopFling catches it.
     */
    private fun getFlingRunnableField(): Field? = getHeaderBehaviorClass()?.getDeclaredField("flingRunnable")

    /**
     * Goes up exactly three superclasses from this class. The reflected fields are looked up on
     * that class alone, since getDeclaredField does not search supertypes.
     */
    private fun getHeaderBehaviorClass(): Class<*>? =
        ShowAppBarBehavior::class.java.superclass?.superclass?.superclass

    private fun getScrollerField(): Field? = getHeaderBehaviorClass()?.getDeclaredField("scroller")

    /**
     * Velocity is computed in pixels per second (units of 1000 ms) for the active pointer, then
     * negated so that the finger's direction maps onto the list's scroll direction. For example,
     * an upward swipe measured at -1800 px/s yields a fling of 1800.
     */
    private fun getFlingVelocity(ev: MotionEvent): Int {
        velocityTracker?.run {
            addMovement(ev)
            computeCurrentVelocity(1000)
            return -getYVelocity(activePointerId).toInt()
        }
        return 0
    }

    /**
     * Removes the inherited pending fling callback from the layout and clears the field so it is
     * not reused, then aborts the scroller if it is still animating. If reflection fails, the
     * failure is logged and the fling is left running.
     */
    private fun stopFling(layout: AppBarLayout) {
        try {
            val fieldRunnable = getFlingRunnableField() ?: return
            val fieldScroller = getScrollerField() ?: return
            fieldRunnable.isAccessible = true
            fieldScroller.isAccessible = true

            // Stops the pending fling.
            val flingRunnable = fieldRunnable.get(this)
            layout.removeCallbacks(flingRunnable as? Runnable)
            fieldRunnable.set(this, null)

            // Stops the scroller if needed.
            val scroller = fieldScroller.get(this) as? OverScroller
            if (scroller != null && !scroller.isFinished) {
                scroller.abortAnimation()
            }
        } catch (e: NoSuchFieldException) {
            Log.e("ShowAppBarBehavior", "The field doesn't seem to exist.", e)
        } catch (e: IllegalAccessException) {
            Log.e("ShowAppBarBehavior", "Couldn't access field by reflection.", e)
        }
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // A non-touch pre-scroll comes from a child's fling rather than a drag; the flag stays set
        // until onStopNestedScroll.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            isNestedFling = true
        }

        // While skipNestedScroll is set, the app bar consumes none of the child's pre-scroll.
        if (!skipNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Cancels any app bar fling still running so that it does not move the bar while a new
        // nested scroll begins.
        stopFling(child)
        return super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        // Both flags are reset only here, at the end of each nested scroll.
        isNestedFling = false
        skipNestedScroll = false
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent,
    ): Boolean {
        // A touch arriving during a nested fling turns off the forwarding of nested pre-scrolls
        // until that nested scroll stops.
        skipNestedScroll = isNestedFling
        if (recyclerView == null) {
            recyclerView = parent.findViewById(R.id.show_content_recyclerview)
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                ensureVelocityTracker()
                // Stops the inherited fling as soon as a finger goes down, so the bar halts under
                // the touch.
                stopFling(child)
                activePointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                activePointerId = ACTIVE_POINTER_ID_NONE
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent) =
        with(ev) {
            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    ensureVelocityTracker()
                    activePointerId = getPointerId(0)
                }
                // The inherited fling is cancelled before the RecyclerView is flung, so only the
                // list moves with the release velocity.
                MotionEvent.ACTION_UP -> {
                    stopFling(child)
                    recyclerView?.fling(0, getFlingVelocity(this))
                }
                MotionEvent.ACTION_CANCEL -> {
                    velocityTracker?.recycle()
                    velocityTracker = null
                    activePointerId = ACTIVE_POINTER_ID_NONE
                }
            }
            // Every event, the down included, feeds the tracker so that the velocity at release
            // reflects the drag.
            velocityTracker?.addMovement(ev)
            super.onTouchEvent(parent, child, ev)
        }

    companion object {

        private const val ACTIVE_POINTER_ID_NONE = -1
    }
}

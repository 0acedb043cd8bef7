/*
 * Extends the Material app bar so that its scrolling can be switched off from outside through the
 * EventBus. The view injects the bus when it is built. The host must call onStart and onStop to
 * register and unregister it. While it is registered, diffusion-view visibility events flip an
 * AtomicBoolean held by the attached behaviour. The behaviour reads that flag to refuse nested
 * scrolls and to ignore touch drags, so the bar stays where it is while the flag is false.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.talviren.radio.talviren.android.application.EchoesApplication
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CoordinatorLayout.DefaultBehavior(AppBarLayout.AppBarLayoutBehavior::class)
open class AppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.material.appbar.AppBarLayout(context, attrs), CoordinatorLayout.AttachedBehavior {

    @Inject
    lateinit var eventBus: EventBus

    init {
        (context.applicationContext as EchoesApplication).applicationComponent.inject(this)
    }

    /**
     * One behaviour instance is kept, so the flag that onEvent writes is the same one the
     * CoordinatorLayout consults through getBehavior.
     */
    private val appBarLayoutBehavior: AppBarLayoutBehavior = AppBarLayoutBehavior()

    override fun getBehavior(): CoordinatorLayout.Behavior<com.google.android.material.appbar.AppBarLayout> = appBarLayoutBehavior

    // Nested scrolling is disabled while the diffusion view is visible
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: DiffusionView.OnDiffusionViewVisibilityChangedEvent) {
        // Because the subscription is sticky, the latest visibility event is delivered at register
        // time, so the flag is right even if the change happened before onStart.
        appBarLayoutBehavior.isNestedScrollEnabled.set(!event.isVisible)
    }

    open fun onStart() {
        eventBus.register(this)
    }

    open fun onStop() {
        eventBus.unregister(this)
    }

    class AppBarLayoutBehavior @JvmOverloads constructor(
        context: Context? = null,
        attrs: AttributeSet? = null
    ) : com.google.android.material.appbar.AppBarLayout.Behavior(context, attrs) {

        /**
         * Starts true, so the bar scrolls normally until a visibility event arrives.
         */
        internal val isNestedScrollEnabled: AtomicBoolean = AtomicBoolean(true)

        override fun onStartNestedScroll(
            parent: CoordinatorLayout,
            child: com.google.android.material.appbar.AppBarLayout,
            directTargetChild: View,
            target: View,
            nestedScrollAxes: Int,
            type: Int
        ) = isNestedScrollEnabled.get()

        override fun onTouchEvent(parent: CoordinatorLayout, child: com.google.android.material.appbar.AppBarLayout, ev: MotionEvent): Boolean {
            // When disabled, this short-circuits before the Material drag handling, and the touch
            // is reported as unhandled.
            return isNestedScrollEnabled.get() && super.onTouchEvent(parent, child, ev)
        }

        override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: com.google.android.material.appbar.AppBarLayout, ev: MotionEvent): Boolean {
            return isNestedScrollEnabled.get() && super.onInterceptTouchEvent(parent, child, ev)
        }
    }
}

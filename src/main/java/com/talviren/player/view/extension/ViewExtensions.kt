/*
 * General View helpers for lazy binding, visibility, cross-fades, status bar colour, bottom
 * padding for a collapsed player and ripple backgrounds. Most state lives in view tags keyed by
 * resource ids: the original status bar colour and system UI flags, the original bottom padding
 * and whether collapsed padding was added, and the running ViewPropertyAnimator for each fade. The
 * paired calls rely on these tags. changeStatusBarColor saves the originals once, and
 * restoreStatusBarColorIfNeeded replays and clears them. addCollapsedViewBottomPadding and
 * removeCollapsedViewBottomPadding work the same way. The fade helpers use tag presence to skip
 * restarting a running fade and to cancel the opposite one.
 */
package com.talviren.player.view.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope
import com.talviren.player.view.R
import kotlin.LazyThreadSafetyMode

/**
 * One lock for all views, shared by changeStatusBarColor and restoreStatusBarColorIfNeeded, so
 * saving and clearing the original-colour tags cannot interleave.
 */
private val statusBarAnimLock = Object()

private const val DEFAULT_CROSS_FADE_ANIMATION_DURATION = 300L
private const val STATUS_BAR_ANIMATOR_DEFAULT_DURATION_IN_MILLIS = 200L

/**
 * One lock for all views, guarding the padding tags read and written by the add and remove padding
 * helpers.
 */
private val viewPaddingLock = Object()

/**
 * Lazy without locking, so the delegate must be read from a single thread, normally the UI thread.
 * A missing view throws NullPointerException on first read.
 */
internal fun <T : View> View.bind(@IdRes res: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(res)!!
}

/**
 * Returns null when the view's context is not itself an Activity, such as a wrapper around one.
 * The status bar helpers then change nothing.
 */
internal fun View.getWindow(): Window? = (context as? Activity)?.window

internal fun View.show() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE.
 */
internal fun View.hide() {
    visibility = View.INVISIBLE
}

internal fun View.changeStatusBarColor(@ColorInt toColor: Int) {
    synchronized(statusBarAnimLock) {
        // A toColor of -1 (0xFFFFFFFF as an ARGB int) returns without any change.
        if (toColor == -1) return@synchronized

        // The originals are saved only when no saved colour exists. Repeated changes therefore
        // still restore the colour from before the first change.
        if (getTag(R.id.tag_status_bar_anim_original_color) == null) {
            getWindow()?.let { win ->
                setTag(R.id.tag_status_bar_anim_original_color, win.statusBarColor)
                setTag(R.id.tag_status_bar_anim_original_system_ui_visibility, win.decorView.systemUiVisibility)
            }
        }
        // Passes 0 as the system UI visibility, so all flags are cleared after the delay.
        startStatusBarAnimator(toColor, 0)
    }
}

/**
 * Acts only when both tags hold Ints. It then starts the restore and clears both tags, so the next
 * change saves fresh originals.
 */
internal fun View.restoreStatusBarColorIfNeeded() {
    synchronized(statusBarAnimLock) {
        (getTag(R.id.tag_status_bar_anim_original_color) as? Int)?.let { originalColor ->
            (getTag(R.id.tag_status_bar_anim_original_system_ui_visibility) as? Int)?.let { originalApparence ->
                startStatusBarAnimator(originalColor, originalApparence)
                setTag(R.id.tag_status_bar_anim_original_color, null)
                setTag(R.id.tag_status_bar_anim_original_system_ui_visibility, null)
            }
        }
    }
}

/**
 * No Animator is involved. The colour is set immediately, and the system UI visibility flags are
 * applied 200 ms later by a runnable posted on this view.
 */
private fun View.startStatusBarAnimator(@ColorInt color: Int, activity_systemUiVisibility: Int) {
    // When the window already has the target colour, the delayed system UI flags are skipped as
    // well. On restore, the tags are still cleared afterwards.
    if (getWindow()?.statusBarColor == color) return
    postDelayed(
        {
            getWindow()?.decorView?.systemUiVisibility = activity_systemUiVisibility
        },
        STATUS_BAR_ANIMATOR_DEFAULT_DURATION_IN_MILLIS,
    )
    getWindow()?.statusBarColor = color
}

// Returns 0 when the platform does not define the status bar height dimension.
internal fun View.getStatusBarHeight(): Int {
    // getIdentifier returns 0 for an unknown name, which takeIf turns into the 0 fallback.
    return resources.getIdentifier("status_bar_height", "dimen", "android")
        .takeIf { it > 0 }
        ?.let { resources.getDimensionPixelSize(it) } ?: 0
}

/**
 * Records the original bottom padding on first use. A height of 0 only records it and adds
 * nothing.
 */
internal fun View.addCollapsedViewBottomPadding(collapsedPlayerViewHeight: Int) {
    synchronized(viewPaddingLock) {
        if (getTag(R.id.tag_view_original_bottom_padding) == null) {
            // Only store original paddingBottom once
            setTag(R.id.tag_view_original_bottom_padding, paddingBottom)
        }

        if (collapsedPlayerViewHeight != 0) {
            // The added-flag guard prevents stacking: two calls with 56 px add 56 once, not 112.
            if (getTag(R.id.tag_view_collapsed_padding_added) == true) return@synchronized
            setTag(R.id.tag_view_collapsed_padding_added, true)
            // Example: an original bottom padding of 8 with a height of 56 gives 64.
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + collapsedPlayerViewHeight)
        }
    }
}

/**
 * Restores the recorded original and clears the added flag. The original tag is kept, so later
 * adds start from the same base. The call does nothing if add was never called.
 */
internal fun View.removeCollapsedViewBottomPadding() {
    synchronized(viewPaddingLock) {
        (getTag(R.id.tag_view_original_bottom_padding) as Int?)?.let { original_bottom_padding ->
            setTag(R.id.tag_view_collapsed_padding_added, null)
            setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                original_bottom_padding,
            )
        }
    }
}

/**
 * Fades alpha to 0 over 300 ms and then sets GONE. Alpha stays at 0 afterwards, which is why
 * fadeIn resets it first.
 */
internal fun View.fadeOut() {
    animate()
        .alpha(0f)
        .setDuration(DEFAULT_CROSS_FADE_ANIMATION_DURATION)
        .setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            },
        )
}

internal fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    // The fade always starts from transparent. setListener(null) removes fadeOut's listener,
    // because the view's single ViewPropertyAnimator would otherwise keep it and set GONE when
    // this fade ends.
    animate()
        .alpha(1f)
        .setDuration(DEFAULT_CROSS_FADE_ANIMATION_DURATION).setListener(null)
}

internal fun View.addRippleEffect() {
    val outValue = TypedValue()
    // resolveRefs is true so outValue.resourceId holds the theme's drawable resource rather than
    // an unresolved reference.
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        outValue,
        true,
    )
    setBackgroundResource(outValue.resourceId)
}

internal fun View.removeRippleEffect() {
    background = null
}

/**
 * Finds a view by its Android resource ID in the root view.
 */
internal inline fun <reified T : View> View.findViewInRootViewById(@IdRes id: Int): T? {
    // NO_ID can never match a view, so the lookup is skipped.
    if (id == View.NO_ID) {
        return null
    }
    return rootView?.let {
        // Requires the root view to be a ViewGroup; the cast throws otherwise.
        it as ViewGroup
        it.findViewById<T>(id)
    }
}

private const val ANIM_FADE_VISIBILITY_DEFAULT_DURATION_IN_MILLIS = 300L

@RestrictTo(Scope.LIBRARY_GROUP)
public fun View?.animFadeToVisible(duration: Long = ANIM_FADE_VISIBILITY_DEFAULT_DURATION_IN_MILLIS) {
    if (this == null) return
    // Returns early only when the view is already visible with no fade-out running. A running
    // fade-out is cancelled, and its cancel listener sets INVISIBLE before the fade-in starts from
    // the current alpha.
    if (visibility == VISIBLE && getTag(R.id.tag_view_fade_invisible_anim_running) == null) return
    animCancel(R.id.tag_view_fade_invisible_anim_running)
    animToVisibility(this, R.id.tag_view_fade_visible_anim_running, VISIBLE, duration)
}

@RestrictTo(Scope.LIBRARY_GROUP)
public fun View?.animFadeToInvisible(duration: Long = ANIM_FADE_VISIBILITY_DEFAULT_DURATION_IN_MILLIS) {
    if (this == null) return
    // Only a finished fade-out leaves the view INVISIBLE, because visibility is VISIBLE during any
    // fade. A second fade-out call stops at the tag guard in animToVisibility.
    if (visibility == INVISIBLE) return
    animCancel(R.id.tag_view_fade_visible_anim_running)
    animToVisibility(this, R.id.tag_view_fade_invisible_anim_running, INVISIBLE, duration)
}

@RestrictTo(Scope.LIBRARY_GROUP)
public fun View?.animFadeToggleVisibility(
    duration: Long = ANIM_FADE_VISIBILITY_DEFAULT_DURATION_IN_MILLIS,
    @IdRes animTagResId: Int = R.id.tag_view_fade_toggle_anim_running,
) {
    if (this == null) return
    // A view in the middle of a fade is VISIBLE, so the toggle targets INVISIBLE. A toggle made
    // while another toggle with the same tag is running is ignored by animToVisibility.
    val toVisibility = if (visibility == VISIBLE) INVISIBLE else VISIBLE
    animToVisibility(this, animTagResId, toVisibility, duration)
}

@RestrictTo(Scope.LIBRARY_GROUP)
public fun View?.animFadeToggleVisibility(
    @IntegerRes durationResId: Int,
    @IdRes animTagResId: Int = R.id.tag_view_fade_toggle_anim_running,
) {
    if (this == null) return
    // Reads the duration from an integer resource; for example, 250 becomes 250 ms.
    animFadeToggleVisibility(resources.getInteger(durationResId).toLong(), animTagResId)
}

/**
 * The tag stores the running animator, and its presence marks a fade as running. A new fade with
 * the same tag is refused until the listener clears it.
 */
private fun animToVisibility(
    v: View?,
    @IdRes animTagResId: Int,
    visibility: Int,
    duration: Long,
) {
    if (v == null) return
    if (v.getTag(animTagResId) != null) return
    val alpha = if (visibility == VISIBLE) 1f else 0f
    // The view is made visible first so a fade-in from INVISIBLE can be seen, and a fade-out stays
    // visible until it completes.
    v.visibility = VISIBLE
    v.setTag(
        animTagResId,
        v.animate()
            .alpha(alpha)
            .setDuration(duration)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        v.visibility = visibility
                        v.setTag(animTagResId, null)
                    }

                    // A cancel also applies this fade's target visibility and clears the tag. A
                    // cancelled fade-in therefore leaves the view VISIBLE, and a cancelled
                    // fade-out leaves it INVISIBLE.
                    override fun onAnimationCancel(animation: Animator) {
                        v.visibility = visibility
                        v.setTag(animTagResId, null)
                    }
                },
            ),
    )
}

/**
 * Cancelling runs the stored fade's onAnimationCancel, which sets that fade's target visibility
 * and clears its tag. The setTag below clears the tag even when no animator was stored.
 */
private fun View.animCancel(@IdRes animTagResId: Int) {
    (getTag(animTagResId) as? ViewPropertyAnimator)?.cancel()
    setTag(animTagResId, null)
}

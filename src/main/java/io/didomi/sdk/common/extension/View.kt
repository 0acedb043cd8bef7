/*
 * Fades views in and out with the SDK's fade animations, scaling each duration by the system
 * animator setting and running an optional callback when the animation ends. Both functions first
 * clear any running animation. They then return without animating, and without calling onEnd, when
 * the view is already in the target state.
 */
package io.didomi.sdk.common.extension

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import io.didomi.sdk.R

internal fun View.fadeIn(duration: Long, onEnd: ((() -> Unit))? = null) {
    clearAnimation()

    if (visibility == View.VISIBLE) {
        return
    }

    AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
        // For example, 300 ms with a 0.5 scale gives 150 ms, and a 0 scale gives 0 ms.
        setDuration((duration * context.animationScale()).toLong())
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) { }

            override fun onAnimationEnd(animation: Animation) {
                onEnd?.let { it() }
            }

            override fun onAnimationStart(animation: Animation) {
                // The view becomes visible as the fade starts, so the fade itself is seen.
                visibility = View.VISIBLE
            }
        })
        startAnimation(this)
    }
}

internal fun View.fadeOut(
    duration: Long,
    visibility: Int = View.GONE,
    onEnd: ((() -> Unit))? = null
) {
    clearAnimation()

    // this.visibility is the view's own value; the bare name is the parameter.
    if (this.visibility != View.VISIBLE) {
        return
    }

    AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
        setDuration((duration * context.animationScale()).toLong())
        setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) { }
            override fun onAnimationStart(animation: Animation) { }
            override fun onAnimationEnd(animation: Animation) {
                // The requested visibility, GONE by default, is applied only after the fade
                // finishes.
                setVisibility(visibility)
                onEnd?.let { it() }
            }
        })
        startAnimation(this)
    }
}

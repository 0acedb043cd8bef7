/*
 * Sets a text or image on a view and hides the view when there is nothing to show; it also builds
 * a status bar colour animator for a Window. The setters treat null, empty text or a resource id
 * of 0 as nothing to show. The Gone variants drop the view from layout, while the Invisible ones
 * keep its space. The animator is returned unstarted, so the caller must start it.
 */
package com.talviren.radio.talviren.android.utils.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

fun TextView.setTextElseGone(text: CharSequence?) {
    // When hiding, the old text stays on the view; only visibility changes.
    if (text != null && text.isNotEmpty()) {
        this.text = text
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

fun TextView.setTextElseGone(@StringRes text: Int?) {
    // 0 is never a valid resource id, so it is handled like null.
    if (text != null && text != 0) {
        this.setText(text)
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

fun TextView.setTextElseInvisible(text: CharSequence?) {
    if (text != null && text.isNotEmpty()) {
        this.text = text
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.INVISIBLE
    }
}

fun TextView.setTextElseInvisible(@StringRes text: Int?) {
    if (text != null && text != 0) {
        this.setText(text)
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.INVISIBLE
    }
}

fun ImageView.setImageElseGone(@DrawableRes image: Int?) {
    if (image != null && image != 0) {
        this.setImageResource(image)
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

fun ImageView.setImageElseInvisible(@DrawableRes image: Int?) {
    if (image != null && image != 0) {
        this.setImageResource(image)
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.INVISIBLE
    }
}

@JvmOverloads
fun Window.createStatusBarAnimator(@ColorInt startColor: Int,
                                               @ColorInt endColor: Int,
                                               systemUiVisibilityFlags : Int = 0,
                                               animationDurationInMillis : Long = STATUS_BAR_ANIMATOR_DEFAULT_DURATION_IN_MILLIS) =

        ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
                duration = animationDurationInMillis
                // ArgbEvaluator interpolates each colour channel separately, so animatedValue is a
                // packed ARGB Int applied on every frame.
                addUpdateListener { statusBarColor = it.animatedValue as Int }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The flags replace the whole systemUiVisibility once at start, so the
                        // default 0 clears any flags set earlier.
                        decorView.systemUiVisibility = systemUiVisibilityFlags
                    }
                })
    }

private const val STATUS_BAR_ANIMATOR_DEFAULT_DURATION_IN_MILLIS = 300L

/*
 * Starts, stops and tints an ImageView's drawable, skipping views without one or, for start and
 * stop, drawables that aren't Animatable.
 */
package com.talviren.progresscirclebutton

import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Runs the indeterminate loading drawable of a progress button.
 */
internal object LoadingAnimator {

    /** Tints the loading drawable of [view]. */
    fun setColor(view: ImageView, color: Int) {
        // mutate keeps the tint off other views that share this drawable's state.
        view.drawable?.let { DrawableCompat.setTint(it.mutate(), color) }
    }

    fun start(view: ImageView) {
        (view.drawable as? Animatable)?.start()
    }

    fun stop(view: ImageView) {
        (view.drawable as? Animatable)?.stop()
    }
}

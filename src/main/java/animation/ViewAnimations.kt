/*
 * Alpha fade helpers for any View. animateIn makes the view visible first and fades from its
 * current alpha, so a view already at alpha 1 shows no fade. animateOut sets GONE only when the
 * fade ends.
 */
package animation

import android.view.View

/** Fades the view in over [duration] ms, then runs [listener]. */
fun View.animateIn(duration: Long = 300L, listener: (View) -> Unit = {}) {
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).withEndAction { listener(this) }
}

/** Fades the view out over [duration] ms, removes it from the layout, then runs [listener]. */
fun View.animateOut(duration: Long = 300L, listener: (View) -> Unit = {}) {
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        listener(this)
    }
}

/*
 * Only alpha changes here; the view's enabled flag is left as it is.
 */
package viewextension

import android.view.View

private const val DISABLED_ALPHA = 0.4f

/** Draws this view dimmed while it is not [enabled]. */
fun View.setEnabledAlpha(enabled: Boolean) {
    alpha = if (enabled) 1f else DISABLED_ALPHA
}

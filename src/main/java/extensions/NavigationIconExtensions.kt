/*
 * Tints toolbar navigation icons.
 */
package extensions

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the toolbar's up icon with [color]. */
fun Toolbar.tintNavigationIcon(@ColorInt color: Int) {
    // mutate keeps the tint off other users of the same drawable.
    navigationIcon?.let { DrawableCompat.setTint(it.mutate(), color) }
}

/*
 * Each getter returns 0 whatever the density or layout direction, so using this as insets adds no
 * padding on any edge.
 */
package app.shell

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Window insets that are zero on every side. */
internal object ZeroIntrinsicsPolicy : WindowInsets {
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = 0
    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = 0
    override fun getTop(density: Density): Int = 0
    override fun getBottom(density: Density): Int = 0
}

/*
 * Collapses or expands the app bar at once, with no animation.
 */
package ze

import com.google.android.material.appbar.AppBarLayout

/** The podcasts header's app bar follows the list: collapsed once the list scrolls under it. */
fun AppBarLayout.switchToCollapsedMode() = setExpanded(false, false)

/**
 * Expands immediately, without animation.
 */
fun AppBarLayout.switchToExpandedMode() = setExpanded(true, false)

/*
 * Both calls animate: show expands the bar fully and hide collapses it, through
 * AppBarLayout.setExpanded.
 */
package com.talviren.design.view.appbar

import com.google.android.material.appbar.AppBarLayout

/** Shows or hides an app bar by expanding or collapsing it, animated. */
object AppBarAnimator {
    fun show(appBarLayout: AppBarLayout) = appBarLayout.setExpanded(true, true)

    fun hide(appBarLayout: AppBarLayout) = appBarLayout.setExpanded(false, true)
}

/*
 * Shows the podcasts screen on top of a shared template fragment. Whenever the view is created or
 * an error is bound, it keeps the toolbar without a navigation icon and tints its overflow icon
 * white. Each override calls the inherited version first and then adjusts the toolbar or app bar.
 * The toolbar menu is installed on every resume, and item clicks go to handleHomeMenuItem with the
 * transparency link as navigation source. Collapsing and collapsed both put the app bar in
 * collapsed mode, while expanding puts it back in expanded mode.
 */
package com.talviren.radio.talviren.android.screen.podcasts

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.talviren.design.molecules.shimmer.ShimmerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel
import dagger.hilt.android.AndroidEntryPoint
import pp.applyTint
import pp.installToolbar
import ze.switchToCollapsedMode
import ze.switchToExpandedMode

@AndroidEntryPoint
class PodcastsFragment : Hilt_PodcastsFragment() {

    override fun getShimmerType(): ShimmerView.ShimmerType =
        ShimmerView.ShimmerType.PODCASTS

    override fun bindError(error: TemplateUiModel.ErrorState) {
        super.bindError(error)
        binding.templateToolbar.navigationIcon = null // no navigation icon
        // The safe call skips tinting when the toolbar has no overflow icon.
        binding.templateToolbar.overflowIcon?.applyTint(activity, R.color.color_fix_white)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.templateToolbar.navigationIcon = null // no navigation icon
        binding.templateToolbar.overflowIcon?.applyTint(activity, R.color.color_fix_white)
    }

    override fun onResume() {
        super.onResume()
        binding.templateToolbar.installToolbar(
            menuRes = R.menu.menu_podcasts,
            onMenuItemSelected = { onMenuItemSelected(menuItem = it) },
            applicationContext = applicationContext
        )
    }

    override fun onCollapsing(offset: Float) {
        super.onCollapsing(offset)
        binding.appbarLayout.switchToCollapsedMode()
    }

    override fun onExpanded() {
        super.onExpanded()
        binding.appbarLayout.switchToExpandedMode()
        // Cleared after the mode switch, so the expanded state ends without a navigation icon
        // whatever the calls above left.
        binding.templateToolbar.navigationIcon = null
    }

    override fun onCollapsed() {
        super.onCollapsed()
        binding.appbarLayout.switchToCollapsedMode()
    }

    private fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        this.handleHomeMenuItem(
            id = menuItem.itemId,
            from = NavigationOptions.NavigationAction(NavigationSource.TransparencyLink),
            navigator = navigator,
        )
}

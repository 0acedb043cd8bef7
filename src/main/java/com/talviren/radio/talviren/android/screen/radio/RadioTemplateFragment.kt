/*
 * Shows the radio screen on the shared template fragment with the same toolbar setup as the
 * podcasts screen. The navigation icon is removed in every bound state and app-bar state. A menu
 * from the podcasts menu resource is installed on every resume, and its clicks go to
 * handleHomeMenuItem with the transparency link as source. The overflow icon is tinted white while
 * loading, on error and at view creation, but takes the secondary color once content is bound.
 */
package com.talviren.radio.talviren.android.screen.radio

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel
import dagger.hilt.android.AndroidEntryPoint
import pp.applyTint
import pp.installToolbar

@AndroidEntryPoint
class RadioTemplateFragment : Hilt_RadioTemplateFragment() {

    /**
     * Does not call super, so the inherited loading binding is replaced by this toolbar setup
     * alone.
     */
    override fun bindLoading() {
        // no navigation icon
        binding.templateToolbar.navigationIcon = null
        binding.templateToolbar.overflowIcon?.applyTint(activity, R.color.color_fix_white)
    }

    override fun bindSuccess(templateUiModel: TemplateUiModel.SuccessState) {
        super.bindSuccess(templateUiModel)
        // no navigation icon
        binding.templateToolbar.navigationIcon = null
        // Success is the only state tinted with the secondary color instead of white; the safe
        // call skips tinting when no overflow icon exists.
        binding.templateToolbar.overflowIcon?.applyTint(activity, R.color.color_secondary)
    }

    override fun bindError(error: TemplateUiModel.ErrorState) {
        super.bindError(error)
        // no navigation icon
        binding.templateToolbar.navigationIcon = null
        binding.templateToolbar.overflowIcon?.applyTint(activity, R.color.color_fix_white)
    }

    /**
     * Neither this nor onExpanded calls super, so for these two events only the navigation icon is
     * touched, while onCollapsed runs the inherited behavior first.
     */
    override fun onCollapsing(offset: Float) {
        // no navigation icon
        binding.templateToolbar.navigationIcon = null
    }

    override fun onExpanded() {
        // no navigation icon
        binding.templateToolbar.navigationIcon = null
    }

    override fun onCollapsed() {
        super.onCollapsed()
        // no navigation icon
        binding.templateToolbar.navigationIcon = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // no navigation icon
        binding.templateToolbar.navigationIcon = null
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

    private fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        this.handleHomeMenuItem(
            id = menuItem.itemId,
            from = NavigationOptions.NavigationAction(NavigationSource.TransparencyLink),
            navigator = navigator,
        )
}

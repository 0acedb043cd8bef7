/*
 * Gives implementing screens toolbar defaults: styleToolbar does nothing unless overridden, and
 * setupMenu rebuilds the menu from a resource.
 */
package com.talviren.radio.talviren.android.screen.base

import android.content.Context
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import com.talviren.radio.talviren.android.screen.base.navigator.MenuNavigator

/**
 * What an older template screen (ExploreFragment) does with its toolbar: styles it, and fills its
 * menu, whose clicks go to a [MenuNavigator].
 */
interface ScreenContract : ScrollableScreen {

    fun styleToolbar() = Unit

    fun setupMenu(toolbar: Toolbar, context: Context?, @MenuRes menuRes: Int, menuNavigator: MenuNavigator) {
        // Clearing first keeps repeated calls from stacking copies of the menu's items. The
        // listener set next replaces any earlier one.
        toolbar.menu.clear()
        toolbar.inflateMenu(menuRes)
        toolbar.setOnMenuItemClickListener(menuNavigator)
    }
}

/*
 * A menu click listener that keeps the targets it was created for.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Handles the clicks of a toolbar menu. The only menu it serves, the explore one, has no item,
 * so every click is left to the toolbar.
 */
class MenuNavigator(val navigationTargets: NavigationTargets) : Toolbar.OnMenuItemClickListener {
    /**
     * Returning false leaves every click unconsumed, whatever the item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = false
}

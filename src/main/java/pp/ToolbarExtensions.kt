/*
 * Loads a toolbar's menu from a menu resource and routes item clicks to one callback.
 */
package pp

import android.content.Context
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar

/** Replaces the toolbar's menu with [menuRes]; a click on one of its items goes to [onMenuItemSelected]. */
fun Toolbar.installToolbar(
    @MenuRes menuRes: Int,
    onMenuItemSelected: (MenuItem) -> Boolean,
    applicationContext: Context,
) {
    // Clearing first keeps items from piling up when the same toolbar is set up again.
    menu.clear()
    MenuInflater(applicationContext).inflate(menuRes, menu)
    setOnMenuItemClickListener { onMenuItemSelected(it) }
}

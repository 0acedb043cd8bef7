/*
 * Sends toolbar up clicks to the activity's back dispatcher and tints toolbar icons.
 */
package ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Sets up the older app's screen toolbars: the up button goes back in the fragment's activity, and
 * the icons take the given colour.
 */
object ToolbarMenuUtils {

    /** Up goes back; a given [backgroundColor] fills the toolbar. */
    fun setupToolbar(toolbar: Toolbar, fragment: Fragment, @ColorInt backgroundColor: Int? = null) {
        // The activity is looked up at click time, and requireActivity throws if the fragment is
        // detached by then.
        toolbar.setNavigationOnClickListener {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // A null color leaves the toolbar's current background as it is.
        backgroundColor?.let { toolbar.setBackgroundColor(it) }
    }

    /** Up goes back, and the navigation and overflow icons are tinted with [iconColor]. */
    fun setupMenu(toolbar: Toolbar, fragment: Fragment, @ColorInt iconColor: Int) {
        setupToolbar(toolbar, fragment)
        tintToolbar(toolbar, iconColor)
    }

    fun tintToolbar(toolbar: Toolbar, @ColorInt color: Int) {
        // SRC_ATOP paints the color only where the icon has pixels, keeping its shape and
        // transparency.
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // A missing navigation or overflow icon is skipped.
        toolbar.navigationIcon?.colorFilter = filter
        toolbar.overflowIcon?.colorFilter = filter
    }
}

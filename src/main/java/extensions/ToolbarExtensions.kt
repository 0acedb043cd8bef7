package extensions

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ui.ToolbarMenuUtils

/** Up goes back in [fragment]'s activity, and the toolbar is filled with [backgroundColor] when given. */
fun Toolbar.setupWithFragment(fragment: Fragment, @ColorInt backgroundColor: Int? = null) =
    ToolbarMenuUtils.setupToolbar(this, fragment, backgroundColor)

/*
 * Switches a view between visible and gone through isVisible.
 */
package viewhelpers

import android.view.View
import androidx.core.view.isVisible

/** Shows or hides a screen's content view (its list) while its transition and loading run. */
object ProgressBarBinder {
    fun show(view: View) {
        view.isVisible = true
    }

    fun hide(view: View) {
        view.isVisible = false
    }
}

/*
 * Dismisses the on-screen keyboard for whichever view holds focus in the given activity.
 */
package app.livedata

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the focused view before the activity handles back.
 */
object BackPressHelper {
    fun handle(activity: Activity) {
        // Without a focused view there is no window token to hide from, so the method returns and
        // does nothing.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

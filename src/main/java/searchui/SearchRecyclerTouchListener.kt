/*
 * Reacts only to move events, so a plain touch down or up leaves the keyboard as it is; the
 * fragment supplies the hide call.
 */
package searchui

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import extensions.hideKeyboard

/** Hides the keyboard when the result list is dragged; the touch is left to the list. */
class SearchRecyclerTouchListener(
    private val fragment: Fragment,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            fragment.hideKeyboard()
        }
        return false
    }
}

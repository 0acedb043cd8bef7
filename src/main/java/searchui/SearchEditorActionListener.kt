/*
 * Submits on every editor action, whatever its actionId, and always consumes it.
 */
package searchui

import android.view.KeyEvent
import android.widget.TextView
import com.talviren.radio.talviren.android.screen.search.SearchViewModel

/** The keyboard's search key submits the field's text to the view model. */
class SearchEditorActionListener(
    private val viewModel: SearchViewModel,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        viewModel.onSearchSubmitted(v.text.toString())
        // Returning true marks the action handled, so the editor skips its default behaviour.
        return true
    }
}

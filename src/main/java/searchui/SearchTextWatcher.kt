/*
 * Only onTextChanged forwards anything; the before and after hooks are empty.
 */
package searchui

import android.text.Editable
import android.text.TextWatcher
import com.talviren.radio.talviren.android.screen.search.SearchViewModel

/** Hands every change of the search field's text to the view model. */
class SearchTextWatcher(
    private val viewModel: SearchViewModel,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Fires for every edit, programmatic setText included, so the view model gets each
        // intermediate key.
        viewModel.onSearchKeyChanged(s.toString())
    }

    override fun afterTextChanged(s: Editable) = Unit
}

package extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Closes the soft keyboard over this fragment's view; does nothing without a view. */
fun Fragment.hideKeyboard() {
    val view = view ?: return
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the caret until the field is touched again. */
fun EditText.hideCursor() {
    isCursorVisible = false
    setOnClickListener { isCursorVisible = true }
}

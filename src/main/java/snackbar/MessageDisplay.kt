/*
 * Wraps a long toast, so a caller needs only a context and the text.
 */
package snackbar

import android.content.Context
import android.widget.Toast

/**
 * Shows a short message where no snackbar host is at hand (a bottom sheet, a dialog): a long toast.
 */
object MessageDisplay {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

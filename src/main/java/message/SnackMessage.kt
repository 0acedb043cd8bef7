/*
 * Its one case carries a string resource id rather than resolved text.
 */
package message

import androidx.annotation.StringRes

/** A message for the screen's snackbar. */
sealed class SnackMessage {
    data class FromResource(@StringRes val messageRes: Int) : SnackMessage()
}

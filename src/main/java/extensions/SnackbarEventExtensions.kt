/*
 * Turns a SnackbarEvent's SnackContentUiModel into a Material Snackbar on the event's view. The
 * duration maps to a Snackbar length, the content's subtype picks the action, and an optional
 * dismiss callback is attached before the snackbar shows.
 */
package extensions

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import snackbar.SnackbarEvent

/**
 * Shows the snackbar of [event] over its view, with its action and dismiss callback when it has
 * them.
 */
fun Fragment.showSnackbar(event: SnackbarEvent) {
    val content = event.snackContentUiModel
    val duration = when (content.duration) {
        SnackContentUiModel.Duration.Short -> Snackbar.LENGTH_SHORT
        SnackContentUiModel.Duration.Long -> Snackbar.LENGTH_LONG
        SnackContentUiModel.Duration.Infinite -> Snackbar.LENGTH_INDEFINITE
    }
    val snackbar = Snackbar.make(event.view, content.message, duration)
    // Default uses its own label and Retry uses the shared retry string; WithoutAction adds no
    // button. The when covers all three subtypes.
    when (content) {
        is SnackContentUiModel.Default -> snackbar.setAction(content.actionLabel) { content.action() }
        is SnackContentUiModel.Retry -> snackbar.setAction(R.string.error_retry_action) { content.action() }
        is SnackContentUiModel.WithoutAction -> Unit
    }
    content.onDismissAction?.let { onDismiss ->
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            // Runs on every kind of dismissal, including an action tap, a swipe and a timeout.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = onDismiss()
        })
    }
    snackbar.show()
}

/*
 * Turns a SnackContentUiModel into a Material snackbar. Its duration enum picks the snackbar
 * length, its variant picks the action button, and an optional dismiss callback is attached before
 * the snackbar is shown.
 */
package snackbar

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R

/**
 * Shows [content] in a snackbar over the activity's content view, with its action and dismiss
 * callback when it has them.
 */
fun Activity.showSnackbar(content: SnackContentUiModel) {
    val duration = when (content.duration) {
        SnackContentUiModel.Duration.Short -> Snackbar.LENGTH_SHORT
        SnackContentUiModel.Duration.Long -> Snackbar.LENGTH_LONG
        SnackContentUiModel.Duration.Infinite -> Snackbar.LENGTH_INDEFINITE
    }
    // Anchors on the activity's root content view. The !! throws if no view with that id is found.
    val snackbar = Snackbar.make(findViewById<View>(android.R.id.content)!!, content.message, duration)
    // Retry always uses the shared retry label rather than one from the content. WithoutAction
    // adds no button.
    when (content) {
        is SnackContentUiModel.Default -> snackbar.setAction(content.actionLabel) { content.action() }
        is SnackContentUiModel.Retry -> snackbar.setAction(R.string.error_retry_action) { content.action() }
        is SnackContentUiModel.WithoutAction -> Unit
    }
    // The event code is ignored, so the callback runs for every kind of dismissal.
    content.onDismissAction?.let { onDismiss ->
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = onDismiss()
        })
    }
    // Called last, so the action and the callback are in place before the snackbar appears.
    snackbar.show()
}

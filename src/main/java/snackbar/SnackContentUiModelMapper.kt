/*
 * Maps a message, an action with its label and a dismiss callback onto the Default snackbar
 * content, which is the variant that draws a labelled action button.
 */
package snackbar

import com.talviren.presentation.snackbar.SnackContentUiModel
import javax.inject.Inject

/** Builds a snackbar with an action, and a callback for when it goes away. */
class SnackContentUiModelMapper @Inject constructor() {
    /**
     * No duration is passed here, so Default decides it itself.
     */
    fun map(
        message: String,
        action: () -> Unit,
        actionLabel: String,
        onDismissAction: () -> Unit,
    ): SnackContentUiModel = SnackContentUiModel.Default(
        message = message,
        action = action,
        onDismissAction = onDismissAction,
        actionLabel = actionLabel,
    )
}

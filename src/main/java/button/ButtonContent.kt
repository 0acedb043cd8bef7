/*
 * Closed set of what a button can show inside it: text with an optional icon, progress alone or
 * with text, a bare icon, or a switch state.
 */
package button

import app.ui.model.ImageUiModel
import progress.ProgressState
import progress.StateProgressUiModel

sealed interface ButtonContent {
    data class Text(
        val text: String,
        val icon: ButtonIconUiModel?,
    ) : ButtonContent

    data class ProgressWithText(
        val text: String,
        val progressUiModel: ProgressState,
    ) : ButtonContent

    data class Progress(val stateProgressUiModel: StateProgressUiModel) : ButtonContent
    data class Icon(val imageUiModel: ImageUiModel) : ButtonContent
    data class Switch(val checked: Boolean) : ButtonContent
}

/*
 * Describes a search button: its placeholder text plus the labeled action it triggers.
 */
package app.ui.model

data class ButtonSearchUiModel(
    val placeHolder: TextUiModel,
    val action: Labeled
)

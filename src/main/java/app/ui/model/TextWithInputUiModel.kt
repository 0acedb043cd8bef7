/*
 * Groups a text model with an input text model as a single unit.
 */
package app.ui.model

data class TextWithInputUiModel(
    val text: TextUiModel,
    val input: InputTextUiModel
)

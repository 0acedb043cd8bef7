/*
 * Pairs a button with optional plain or annotated text, both of which default to null.
 */
package app.ui.model

import button.ButtonUiModel

data class TextWithButtonUiModel(
    val text: TextUiModel? = null,
    val annotatedText: AnnotatedTextUiModel? = null,
    val buttonUiModel: ButtonUiModel
)

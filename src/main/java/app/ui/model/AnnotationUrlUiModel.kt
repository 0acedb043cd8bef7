/*
 * Pairs a piece of text with the URL it is linked to.
 */
package app.ui.model

data class AnnotationUrlUiModel(
    val text: String,
    val url: String
)

/*
 * Holds display text together with its URL annotations and a single text style.
 */
package app.ui.model

data class AnnotatedTextUiModel(
    val text: String,
    val annotations: ActionList<AnnotationUrlUiModel>,
    val textStyle: TextStyle
)

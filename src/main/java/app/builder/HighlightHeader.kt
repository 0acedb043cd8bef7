/*
 * Header text and an optional button for a highlight; every field may be null.
 */
package app.builder

data class HighlightHeader(
    val title: String?,
    val subtitle: String?,
    val button: Button?
)

/*
 * Bundles source text, markdown style and a text-measuring function together.
 */
package widgets

import androidx.compose.ui.unit.TextUnit

data class ParsingContext(
    val text: String,
    val style: MarkdownStyle,
    val measureText: (text: String) -> TextUnit,
)

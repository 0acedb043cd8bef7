package widgets

import androidx.compose.ui.text.TextStyle

/**
 * Holds the full text, its style and a measuring callback together.
 */
data class ParsingContext(
    val allText: String,
    val style: TextStyle,
    val measureText: (info: Any) -> Any?,
)

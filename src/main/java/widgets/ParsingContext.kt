package widgets

/**
 * Holds the full text, its style and a measuring callback together.
 */
internal data class ParsingContext(
    val allText: String,
    val style: TextStyle,
    val measureText: (info: Any) -> Any?,
)

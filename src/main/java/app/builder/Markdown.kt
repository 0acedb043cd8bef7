package app.builder

/**
 * Markdown source text, kept as given; it is parsed only when drawn.
 */
data class Markdown(
    val text: String,
)

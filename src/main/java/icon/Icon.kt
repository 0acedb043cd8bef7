package icon

/**
 * An icon asset named by the server, with its accessibility label.
 */
data class Icon(
    val asset: String,
    val accessibility: String?,
)

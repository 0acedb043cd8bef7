package la

/**
 * Whether a concept or expression is a favourite, and when that was last set ([timestamp]).
 */
data class ConceptEntityTimestamp(
    val isFavourite: Boolean,
    val timestamp: Long,
)

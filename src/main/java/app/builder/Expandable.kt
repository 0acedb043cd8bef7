package app.builder

/**
 * A vertical module that shows only its first collapsedItemCount items until expanded.
 */
data class Expandable(
    val collapsedItemCount: Int,
)

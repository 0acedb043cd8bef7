package app.builder

/**
 * Adjust event tokens sent for one hit, in order.
 */
data class AdjustHit(val events: List<String>)

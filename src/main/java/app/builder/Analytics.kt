/*
 * Data class grouping a private Builder, an untyped map and two nullable parts.
 */
package app.builder

data class Analytics(
    private val type: Builder,
    val kirby: Map<*, *>,
    val batch: Batch?,
    val adjust: AdjustHit?,
)

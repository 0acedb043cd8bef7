/*
 * Pairs a logo URL with an optional background paint.
 */
package app.player

data class Logo(
    val url: String,
    val background: Paint2?,
)

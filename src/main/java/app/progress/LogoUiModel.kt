/*
 * Pairs a logo's image URL with its Background.
 */
package app.progress

data class LogoUiModel(
    val url: String,
    val background: Background
)

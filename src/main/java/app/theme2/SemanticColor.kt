/*
 * Two palette slots, the primary colour and its inverse, each a data class holding its own
 * intensity.
 */
package app.theme2

/**
 * A colour of the theme palette; the intensity is the alpha it is drawn with.
 */
sealed interface SemanticColor {
    val intensity: Float

    data class PrimaryColor(override val intensity: Float) : SemanticColor

    data class InversePrimaryColor(override val intensity: Float) : SemanticColor
}

/*
 * A colour is either a semantic colour or explicit RGBA channel values.
 */
package app.theme2

sealed interface PaintColor {
    data class Semantic(val value: SemanticColor) : PaintColor
    data class Rgb(
        val red: Int,
        val green: Int,
        val blue: Int,
        val alpha: Int,
    ) : PaintColor
}

/*
 * Sealed colour model holding either explicit red, green, blue and alpha components or a theme
 * colour enum scaled by a float intensity.
 */
package colors

/**
 * A layout colour as parsed from the server's "#AARRGGBB" value, or a theme colour with an
 * intensity.
 */
sealed interface Color {
    data class Rgb(val red: Int, val green: Int, val blue: Int, val alpha: Int) : Color

    data class Semantic(val colorEnum: ColorEnum, val intensity: Float) : Color
}

enum class ColorEnum { BACKGROUND_PRIMARY, BACKGROUND_INVERSE_PRIMARY }

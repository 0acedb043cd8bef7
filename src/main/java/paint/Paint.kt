/*
 * Gives surface paint a closed set of cases, so a when over Paint has to handle solid, gradient,
 * transparent and absent paint.
 */
package paint

import colors.Color

/**
 * How a layout surface is painted: a solid colour or a gradient, each with the theme its content
 * is read against; Transparent is sent by the server, NoPaint stands for no paint given.
 */
sealed interface Paint {
    data class Solid(val color: Color, val theme: Theme) : Paint

    data class Gradient(val colors: List<Color>, val theme: Theme) : Paint

    data object Transparent : Paint

    data object NoPaint : Paint
}

enum class Theme { DARK, LIGHT }

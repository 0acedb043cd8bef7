/*
 * LogoUiMapper falls back to Solid when a logo has no background paint.
 */
package app.progress

import app.player.Color2

/**
 * The player's background: one colour, or a gradient through several.
 */
sealed interface Background {
    data class Solid(val color: Color2) : Background

    data class Gradient(val colors: List<Color2>) : Background
}

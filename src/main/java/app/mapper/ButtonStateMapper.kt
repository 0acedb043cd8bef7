/*
 * Maps a style name to a ButtonState variant, giving null for names it does not list.
 */
package app.mapper

import app.builder.ButtonState

class ButtonStateMapper {
    /**
     * Matching is exact and case-sensitive; any other string, including different casing, gives
     * null.
     */
    fun parseButtonStyle(style: String) = when (style) {
        "transparent" -> ButtonState.Transparent
        "filled" -> ButtonState.Filled
        "blanked" -> ButtonState.Blanked
        "input" -> ButtonState.Input
        "negative" -> ButtonState.Negative
        "inverse" -> ButtonState.Inverse
        else -> null
    }
}

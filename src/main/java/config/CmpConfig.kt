/*
 * Holds fallback colour strings for the consent screens. Buttons reuse the background and text
 * colours, and defaultColor returns the background colour.
 */
package config

/**
 * Built-in colours of the consent screens, used when the cached configuration has none.
 */
object CmpConfig {
    const val backgroundColor = "#1A73E8"
    const val textColor = "#FFFFFF"
    const val buttonsBackgroundColor = backgroundColor
    const val buttonsTextColor = textColor

    fun defaultColor() = backgroundColor

    // CMP SDK version.
    object DEFAULT {
        const val value = 65
    }
}

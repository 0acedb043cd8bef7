/*
 * Exhaustive over Color2.Theme, so a new theme fails to compile here until it is mapped; Dark
 * paint gives FIXED_DARK.
 */
package app.player.ui

import app.player.Color2
import app.theme2.ContentTheme

/**
 * Maps the theme of the current media's paint to the fixed theme its buttons are drawn in.
 */
class ThemeUiMapper {
    fun mapTheme(theme: Color2.Theme): ContentTheme =
        when (theme) {
            Color2.Theme.Dark -> ContentTheme.FIXED_DARK
            Color2.Theme.Light -> ContentTheme.FIXED_LIGHT
        }
}

/*
 * Maps each ColorTheme option to a ThemeMode. The when is an exhaustive expression, so a new
 * ColorTheme variant will not compile until it is mapped here.
 */
package app.navigation.debug

import app.builder.ColorTheme
import app.theme3.ThemeMode

class ColorThemeMapper {

    fun toAppColorTheme(colorTheme: ColorTheme): ThemeMode =
        when (colorTheme) {
            ColorTheme.AppLight -> ThemeMode.APP_LIGHT
            ColorTheme.AppDark -> ThemeMode.APP_DARK
            ColorTheme.AppSystem -> ThemeMode.SYSTEM
        }
}

/*
 * Holds a light or dark color pair in a sealed class. The subclasses call the base with no
 * arguments, so only their private primaryColor and secondaryColor differ, and displayColor hands
 * out primaryColor.
 */
package theme

import androidx.compose.ui.graphics.Color

sealed class ColorPair(
    val primary: Color = ColorDefaults.defaultPrimary,
    val secondary: Color = ColorDefaults.defaultSecondary,
    private val tertiary: Color = ColorDefaults.defaultTertiary,
) {

    abstract val displayColor: Color

    // The base colors always keep their defaults; each variant carries its own pair.
    data class LightColorPair(
        private val primaryColor: Color = ColorDefaults.lightPrimary,
        private val secondaryColor: Color = ColorDefaults.defaultTertiary
    ) : ColorPair() {
        override val displayColor: Color
            get() = primaryColor

        /**
         * Prints a short Light prefix. Equals and hashCode still come only from primaryColor and
         * secondaryColor, not from the base colors.
         */
        override fun toString(): String {
            return "Light(primary=$primaryColor, secondary=$secondaryColor)"
        }
    }

    data class DarkColorPair(
        private val primaryColor: Color = ColorDefaults.darkPrimary,
        private val secondaryColor: Color = ColorDefaults.darkSecondary
    ) : ColorPair() {
        override val displayColor: Color
            get() = primaryColor

        override fun toString(): String {
            return "Dark(primary=$primaryColor, secondary=$secondaryColor)"
        }
    }

}

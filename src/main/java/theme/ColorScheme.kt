/*
 * Defines a closed light and dark color scheme. The sealed base fixes tint, shade and a private
 * BackgroundColors set, while each variant supplies its own primary, secondary, tertiary, page,
 * status and inverse colors from ColorDefaults.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Both subclasses call this constructor with no arguments, so tint, shade and dominant always take
 * their defaults. Tint matches Light's default primary, and shade matches Dark's default primary.
 */
sealed class ColorScheme(
    val tint: Color = ColorDefaults.lightPrimary,
    val shade: Color = ColorDefaults.darkPrimary,
    private val dominant: BackgroundColors = BackgroundColors(),
) {
    abstract val primary: Color
    abstract val secondary: Color
    abstract val tertiary: Color

    abstract val page: Color

    abstract val inverse: InverseTone
    abstract val opinion: StatusColors.StatusColorsVariantA

    data class Light(
        override val primary: Color = ColorDefaults.lightPrimary,
        override val secondary: Color = ColorDefaults.lightSecondary,
        override val tertiary: Color = ColorDefaults.lightTertiary,

        override val page: Color = ColorDefaults.white,

        override val opinion: StatusColors.StatusColorsVariantA = StatusColors.StatusColorsVariantA.LightStatusColorsVariantA(),
        override val inverse: InverseTone = InverseTone.Light(),
    ) : ColorScheme()

    data class Dark(
        override val primary: Color = ColorDefaults.darkPrimary,
        override val secondary: Color = ColorDefaults.darkSecondary,
        override val tertiary: Color = ColorDefaults.darkTertiary,

        override val page: Color = ColorDefaults.black,

        override val opinion: StatusColors.StatusColorsVariantA = StatusColors.StatusColorsVariantA.DarkStatusColorsVariantA(),

        override val inverse: InverseTone = InverseTone.Dark(),
    ) : ColorScheme()
}

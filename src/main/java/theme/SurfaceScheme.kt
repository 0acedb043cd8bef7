/*
 * Describes surface colors in a light and a dark variant. The sealed base keeps four private
 * defaults behind read-only base getters, plus surfaceVariant and outline. Both variants call
 * SurfaceScheme() with no arguments, so these base values are identical for Light and Dark. Each
 * variant overrides primary, secondary and tertiary and brings its own inverse pair and status
 * colors.
 */
package theme

import androidx.compose.ui.graphics.Color

sealed class SurfaceScheme(
    private val primaryValue: Color = ColorDefaults.lightSurfacePrimary,
    private val secondaryValue: Color = ColorDefaults.darkSurfacePrimary,
    private val tertiaryValue: Color = ColorDefaults.surfaceTertiary,
    private val onSurfaceValue: Color = ColorDefaults.surfaceOnSurface,
    val surfaceVariant: Color = ColorDefaults.black,
    val outline: Color = ColorDefaults.white,
) {
    abstract val primary: Color
    abstract val secondary: Color
    abstract val tertiary: Color

    val basePrimary: Color
        get() = primaryValue

    val baseSecondary: Color
        get() = secondaryValue

    val baseTertiary: Color
        get() = tertiaryValue

    val baseOnSurface: Color
        get() = onSurfaceValue

    abstract val inverse: ColorPair
    abstract val opinion: StatusColors.StatusColorsVariantB

    /**
     * onSurface is a private constructor property, so it is visible only inside the variant and in
     * the generated equals, hashCode, toString and copy. It does not feed baseOnSurface, which
     * always returns the base default.
     */
    data class Light(
        override val primary: Color = ColorDefaults.lightSurfacePrimary,
        override val secondary: Color = ColorDefaults.lightSurfaceSecondary,
        override val tertiary: Color = ColorDefaults.sharedSurfaceTertiary,

        private val onSurface: Color = ColorDefaults.black,

        override val inverse: ColorPair = ColorPair.LightColorPair(),
        override val opinion: StatusColors.StatusColorsVariantB = StatusColors.StatusColorsVariantB.LightStatusColorsVariantB(),
    ) : SurfaceScheme()

    data class Dark(
        override val primary: Color = ColorDefaults.darkSurfacePrimary,
        override val secondary: Color = ColorDefaults.darkSurfaceSecondary,
        override val tertiary: Color = ColorDefaults.sharedSurfaceTertiary,

        private val onSurface: Color = ColorDefaults.white,

        override val inverse: ColorPair = ColorPair.DarkColorPair(),
        override val opinion: StatusColors.StatusColorsVariantB = StatusColors.StatusColorsVariantB.DarkStatusColorsVariantB(),
    ) : SurfaceScheme()
}

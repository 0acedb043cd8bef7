package theme

import androidx.compose.ui.graphics.Color
import app.palette.ColorDefaults
import app.palette.ColorPalette

/**
 * Subclasses pass nothing to this constructor, so the base values and surfaceVariant and outline
 * are the same for Light and Dark regardless of what each subclass overrides.
 */
sealed class SurfaceScheme(
    private val primaryValue: Color = ColorDefaults.lightSurfacePrimary,
    private val secondaryValue: Color = ColorDefaults.darkSurfacePrimary,
    private val tertiaryValue: Color = ColorDefaults.surfaceTertiary,
    private val onSurfaceValue: Color = ColorDefaults.surfaceOnSurface,
    val surfaceVariant: Color = ColorPalette.colorSwatch128,
    val outline: Color = ColorPalette.colorSwatch127,
) {
    abstract val primary: Color
    abstract val secondary: Color
    abstract val tertiary: Color

    /**
     * Always returns the superclass default, independent of the primary a subclass was built with.
     */
    val basePrimary: Color
        get() = primaryValue

    val baseSecondary: Color
        get() = secondaryValue

    val baseTertiary: Color
        get() = tertiaryValue

    val baseOnSurface: Color
        get() = onSurfaceValue

    abstract val inverse: ColorPair
    abstract val opinion: StatusColors.Surface

    /**
     * The private onSurface is part of this data class's equals, hashCode and copy, yet no shown
     * member reads it; baseOnSurface comes from the superclass value instead.
     */
    data class Light(
        override val primary: Color = ColorDefaults.lightSurfacePrimary,
        override val secondary: Color = ColorDefaults.lightSurfaceSecondary,
        override val tertiary: Color = ColorDefaults.sharedSurfaceTertiary,

        private val onSurface: Color = ColorPalette.colorSwatch128,

        override val inverse: ColorPair = ColorPair.Light(),
        override val opinion: StatusColors.Surface = StatusColors.Surface.Light(),
    ) : SurfaceScheme()

    /**
     * Tertiary shares its default with Light, so only primary, secondary, onSurface and the nested
     * schemes differ by default.
     */
    data class Dark(
        override val primary: Color = ColorDefaults.darkSurfacePrimary,
        override val secondary: Color = ColorDefaults.darkSurfaceSecondary,
        override val tertiary: Color = ColorDefaults.sharedSurfaceTertiary,

        private val onSurface: Color = ColorPalette.colorSwatch127,

        override val inverse: ColorPair = ColorPair.Dark(),
        override val opinion: StatusColors.Surface = StatusColors.Surface.Dark(),
    ) : SurfaceScheme()
}

/*
 * Bundles the content, background and stroke color sets that components read. The light and dark
 * data classes default each set to its matching light or dark form, and isDarkTheme tells the two
 * apart by class.
 */
package theme

sealed interface ComponentColors {
    val content: SurfaceScheme
    val background: ColorScheme
    val stroke: StrokeColors

    /**
     * Content is narrowed to SurfaceScheme.Light, so holders of this class read the light type
     * without a cast, while background and stroke keep their interface types.
     */
    data class LightComponentColors(
        override val content: SurfaceScheme.Light =
            SurfaceScheme.Light(),
        override val background: ColorScheme = ColorScheme.Light(),
        override val stroke: StrokeColors = StrokeColors.LightScheme(),
    ) : ComponentColors {
        override fun toString(): String {
            return "Light(content=$content, background=$background, stroke=$stroke)"
        }
    }

    data class DarkComponentColors(
        override val content: SurfaceScheme.Dark = SurfaceScheme.Dark(),
        override val background: ColorScheme = ColorScheme.Dark(),
        override val stroke: StrokeColors = StrokeColors.DarkScheme(),
    ) : ComponentColors {
        override fun toString(): String {
            return "Dark(content=$content, background=$background, stroke=$stroke)"
        }
    }
}

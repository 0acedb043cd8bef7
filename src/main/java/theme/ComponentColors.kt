package theme

/**
 * content is typed SurfaceScheme here, while each implementation narrows it to the matching light
 * or dark surface scheme.
 */
sealed interface ComponentColors {
    val content: SurfaceScheme
    val background: BackgroundColors
    val stroke: StrokeColors

    /**
     * background and stroke stay as the general types, so a light instance can be built with dark
     * background or stroke colors.
     */
    data class LightComponentColors(
        override val content: SurfaceScheme.LightSurfaceScheme =
            SurfaceScheme.LightSurfaceScheme(),
        override val background: BackgroundColors = BackgroundColors.LightColorScheme(),
        override val stroke: StrokeColors = StrokeColors.LightScheme(),
    ) : ComponentColors {
        override fun toString(): String {
            return "Light(content=$content, background=$background, stroke=$stroke)"
        }
    }

    data class DarkComponentColors(
        override val content: SurfaceScheme.DarkSurfaceScheme = SurfaceScheme.DarkSurfaceScheme(),
        override val background: BackgroundColors = BackgroundColors.DarkColorScheme(),
        override val stroke: StrokeColors = StrokeColors.DarkScheme(),
    ) : ComponentColors {
        override fun toString(): String {
            return "Dark(content=$content, background=$background, stroke=$stroke)"
        }
    }
}

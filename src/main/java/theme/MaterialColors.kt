/*
 * Builds a Material3 ColorScheme from the app's ComponentColors in two steps:
 * nightMaterialColorScheme or lightMaterialColorScheme picks eighteen palette colors, then
 * materialColorScheme places them in Material slots. Apart from primary and onPrimary, the
 * argument names of materialColorScheme do not match the slots they end up in. Its
 * primaryContainer argument fills Material secondary and secondaryContainer, its surface argument
 * fills error and errorContainer, and its tertiary argument fills background. To move a palette
 * color to a given Material slot, trace it through both steps rather than matching names.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Passes the same field for each argument as lightMaterialColorScheme. Traced through
 * materialColorScheme, Material background becomes darkColors.background.page and error becomes
 * background.opinion.negative, while primary, outline, scrim, inverseSurface and surfaceTint all
 * become background.primary.
 */
@Composable
fun nightMaterialColorScheme(darkColors: ComponentColors.DarkComponentColors): ColorScheme = materialColorScheme(
    primary = darkColors.background.primary,
    onPrimary = darkColors.content.primary,
    primaryContainer = darkColors.background.primary,
    onPrimaryContainer = darkColors.content.primary,
    secondary = darkColors.background.tertiary,
    onSecondary = darkColors.content.tertiary,
    secondaryContainer = darkColors.background.primary,
    onSecondaryContainer = darkColors.content.primary,
    tertiary = darkColors.background.page,
    onTertiary = darkColors.content.primary,
    tertiaryContainer = darkColors.background.primary,
    onTertiaryContainer = darkColors.content.primary,
    error = darkColors.background.primary,
    onError = darkColors.background.primary,
    errorContainer = darkColors.content.tertiary,
    outline = darkColors.stroke.tertiaryTone,
    surface = darkColors.background.opinion.negative,
    onSurface = darkColors.content.opinion.negative,
)

/**
 * Differs from nightMaterialColorScheme only in its input type. Material outlineVariant gets
 * stroke.tertiaryTone through the outline argument, surfaceVariant gets background.primary through
 * the onError argument, and onSurfaceVariant gets content.tertiary through errorContainer.
 */
@Composable
fun lightMaterialColorScheme(lightColors: ComponentColors.LightComponentColors): ColorScheme = materialColorScheme(
    primary = lightColors.background.primary,
    onPrimary = lightColors.content.primary,
    primaryContainer = lightColors.background.primary,
    onPrimaryContainer = lightColors.content.primary,
    secondary = lightColors.background.tertiary,
    onSecondary = lightColors.content.tertiary,
    secondaryContainer = lightColors.background.primary,
    onSecondaryContainer = lightColors.content.primary,
    tertiary = lightColors.background.page,
    onTertiary = lightColors.content.primary,
    tertiaryContainer = lightColors.background.primary,
    onTertiaryContainer = lightColors.content.primary,
    error = lightColors.background.primary,
    onError = lightColors.background.primary,
    errorContainer = lightColors.content.tertiary,
    outline = lightColors.stroke.tertiaryTone,
    surface = lightColors.background.opinion.negative,
    onSurface = lightColors.content.opinion.negative,
)

// Spreads the palette colors over the Material slots; several slots share the same color.
@Composable
private fun materialColorScheme(
    primary: Color,
    onPrimary: Color,
    primaryContainer: Color,
    onPrimaryContainer: Color,
    secondary: Color,
    onSecondary: Color,
    secondaryContainer: Color,
    onSecondaryContainer: Color,
    tertiary: Color,
    onTertiary: Color,
    tertiaryContainer: Color,
    onTertiaryContainer: Color,
    error: Color,
    onError: Color,
    errorContainer: Color,
    outline: Color,
    surface: Color,
    onSurface: Color,
): ColorScheme =
    ColorScheme(
        primary = primary,
        onPrimary = onPrimary,

        primaryContainer = secondaryContainer,
        onPrimaryContainer = onSecondaryContainer,

        inversePrimary = onPrimary,

        secondary = primaryContainer,
        onSecondary = onPrimaryContainer,
        secondaryContainer = primaryContainer,
        onSecondaryContainer = onPrimaryContainer,

        tertiary = secondary,
        onTertiary = onSecondary,
        tertiaryContainer = secondary,
        onTertiaryContainer = onSecondary,

        error = surface,
        onError = onSurface,
        errorContainer = surface,
        onErrorContainer = onSurface,

        background = tertiary,
        onBackground = onTertiary,

        surface = tertiaryContainer,
        onSurface = onTertiaryContainer,

        surfaceVariant = onError,
        onSurfaceVariant = errorContainer,
        surfaceTint = error,
        inverseSurface = primary,
        inverseOnSurface = onPrimary,

        outline = primary,
        outlineVariant = outline,
        scrim = primary,
    )

/*
 * Turns ColorPalette swatches into the theme's Compose colors: full-tone accents, light and dark
 * backgrounds, content and status colors, and outlines. Many entries alias others, so one swatch
 * can feed several roles.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.palette.ColorPalette

/**
 * The theme's named colors, all taken from the ColorPalette swatches. The palette runs in hue
 * families of nine tones (1-9 red ... 118-126 pink), then white, black and eleven neutrals
 * (129 lightest to 139 darkest); a "Fix" color is the fifth, full tone of its family.
 */
object ColorDefaults {
    /**
     * Color's ULong constructor takes the Long as Compose's packed color bits, not as an ARGB
     * number, so the palette must return that form.
     */
    private fun swatch(value: Long) = Color(value.toULong())

    val white = swatch(ColorPalette.getColorSwatch127())
    val black = swatch(ColorPalette.getColorSwatch128())

    /**
     * Each Fix swatch is 9n+5: red 5 is the middle of 1-9, orange 14 the middle of 10-18, and so
     * on up to pink 122 in 118-126.
     */
    val redFix = swatch(ColorPalette.getColorSwatch5())
    val orangeFix = swatch(ColorPalette.getColorSwatch14())
    val goldFix = swatch(ColorPalette.getColorSwatch23())
    val yellowFix = swatch(ColorPalette.getColorSwatch32())
    val limeFix = swatch(ColorPalette.getColorSwatch41())
    val greenFix = swatch(ColorPalette.getColorSwatch50())
    val jadeFix = swatch(ColorPalette.getColorSwatch59())
    val mintFix = swatch(ColorPalette.getColorSwatch68())
    val turquoiseFix = swatch(ColorPalette.getColorSwatch77())
    val blueFix = swatch(ColorPalette.getColorSwatch86())
    val cobaltFix = swatch(ColorPalette.getColorSwatch95())
    val purpleFix = swatch(ColorPalette.getColorSwatch104())
    val mauveFix = swatch(ColorPalette.getColorSwatch113())
    val pinkFix = swatch(ColorPalette.getColorSwatch122())

    // Backgrounds: the neutrals app.palette.ColorDefaults keeps aliases of (130-132, 136-138).
    val lightPrimary = swatch(ColorPalette.getColorSwatch130())
    val lightSecondary = swatch(ColorPalette.getColorSwatch131())
    val lightTertiary = swatch(ColorPalette.getColorSwatch132())
    /**
     * Dark backgrounds count down from the dark end of the neutrals (138, 137, 136) as the light
     * ones count up (130, 131, 132).
     */
    val darkPrimary = swatch(ColorPalette.getColorSwatch138())
    val darkSecondary = swatch(ColorPalette.getColorSwatch137())
    val darkTertiary = swatch(ColorPalette.getColorSwatch136())
    /**
     * The default scheme is the light one, and these are the same Color values, not separate
     * swatches.
     */
    val defaultPrimary = lightPrimary
    val defaultSecondary = lightSecondary
    val defaultTertiary = lightTertiary
    val inverseTone = darkPrimary
    val inverseSaturation = lightPrimary

    // Content drawn on those backgrounds: dark neutrals in light mode, light ones in dark mode.
    val lightSurfacePrimary = swatch(ColorPalette.getColorSwatch139())
    val lightSurfaceSecondary = swatch(ColorPalette.getColorSwatch134())
    val darkSurfacePrimary = swatch(ColorPalette.getColorSwatch129())
    /**
     * Swatch 132 is also lightTertiary, and through it lightStroke, so one swatch serves three
     * roles.
     */
    val darkSurfaceSecondary = swatch(ColorPalette.getColorSwatch132())
    val sharedSurfaceTertiary = swatch(ColorPalette.getColorSwatch133())
    val surfaceTertiary = sharedSurfaceTertiary
    val surfaceOnSurface = black

    // Status colors: green, gold, red and blue families; darker tones for light mode.
    val lightPositive = swatch(ColorPalette.getColorSwatch51())
    val lightWarning = swatch(ColorPalette.getColorSwatch24())
    val lightNegative = swatch(ColorPalette.getColorSwatch6())
    val lightInformation = swatch(ColorPalette.getColorSwatch87())
    /**
     * Dark tones sit one below the Fix swatch and light tones one above: positive runs 49 dark, 50
     * shared (greenFix), 51 light.
     */
    val darkPositive = swatch(ColorPalette.getColorSwatch49())
    val darkWarning = swatch(ColorPalette.getColorSwatch22())
    val darkNegative = swatch(ColorPalette.getColorSwatch4())
    val darkInformation = swatch(ColorPalette.getColorSwatch85())
    val sharedPositive = greenFix
    val sharedWarning = goldFix
    val sharedNegative = redFix
    val sharedInformation = blueFix

    // Outlines.
    val lightStroke = lightTertiary
    /**
     * Outlines reuse the tertiary backgrounds, so changing lightTertiary or darkTertiary also
     * changes the StrokeColors defaults.
     */
    val darkStroke = darkTertiary
}

/*
 * Gives light and dark outline colors one type; each scheme defaults to its ColorDefaults stroke
 * but accepts any Color instead.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Outline colors of the components; Material's outlineVariant reads tertiaryTone. */
sealed interface StrokeColors {
    val tertiaryTone: Color

    data class LightScheme(override val tertiaryTone: Color = ColorDefaults.lightStroke) : StrokeColors

    data class DarkScheme(override val tertiaryTone: Color = ColorDefaults.darkStroke) : StrokeColors
}

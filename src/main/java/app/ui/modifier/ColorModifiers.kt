/*
 * Color helpers that map PaintColor to Compose colors. Semantic colors are read from the app
 * theme, with their intensity used as alpha. The helpers also derive overlay, disabled and added
 * states.
 */
package app.ui.modifier

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import app.theme2.PaintColor
import app.theme2.SemanticColor
import theme.appColors

/**
 * Composites white at alpha factor over baseColor. A factor of 0 leaves baseColor's look
 * unchanged, and a factor of 1 gives opaque white.
 */
fun withWhiteOverlay(baseColor: Color, factor: Float): Color =
    Color.White.copy(alpha = factor).compositeOver(baseColor)

fun withBlackOverlay(baseColor: Color, factor: Float): Color =
    Color.Black.copy(alpha = factor).compositeOver(baseColor)

@Composable
private fun PaintColor.Semantic.toComposeColor(): Color = when (val resolvedColor = this.value) {
    is SemanticColor.PrimaryColor -> MaterialTheme.appColors.background.primary.copy(alpha = resolvedColor.intensity)
    is SemanticColor.InversePrimaryColor -> MaterialTheme.appColors.background.inverse.primary.copy(alpha = resolvedColor.intensity)
}

@Composable
fun PaintColor.toComposeColor(): Color = when (this) {
    is PaintColor.Semantic -> toComposeColor()
    is PaintColor.Rgb -> Color(red, green, blue, alpha)
}

private fun Color.darkenUnlessBlack(): Color =
    if (this != Color.Transparent) this.copy(alpha = 0.4f) else this

fun Color.disabledColor(enabled: Boolean): Color =
    if (!enabled) darkenUnlessBlack() else this

/**
 * Disabled dimming runs first and the added overlay second. A disabled, added color is set to
 * alpha 0.4 and then gets a 30% white overlay.
 */
fun Color.resolveColor(added: Boolean, enabled: Boolean): Color =
    if (added) withWhiteOverlay(this.disabledColor(enabled), 0.3f) else this.disabledColor(enabled)

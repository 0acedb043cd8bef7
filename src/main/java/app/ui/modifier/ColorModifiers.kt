package app.ui.modifier

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import app.paint.ColorResource
import app.theme2.PaintColor
import theme.appColors

/**
 * The factor is the overlay's alpha. At 0 baseColor comes back unchanged, and at 1 it is fully
 * covered.
 */
fun withWhiteOverlay(baseColor: Color, factor: Float): Color =
    Color.a().copy(alpha = factor).compositeOver(baseColor)

fun withBlackOverlay(baseColor: Color, factor: Float): Color =
    Color.f().copy(alpha = factor).compositeOver(baseColor)

@Composable
private fun PaintColor.LocalColor.toComposeColor(): Color = when (val resolvedColor = this.color) {
    is ColorResource.Literal -> MaterialTheme.appColors.palette.primary.copy(alpha = resolvedColor.alpha)
    is ColorResource.Named -> MaterialTheme.appColors.palette.secondary.main.copy(alpha = resolvedColor.alpha)
}

@Composable
fun PaintColor.toComposeColor(): Color = when (this) {
    is PaintColor.LocalColor -> toComposeColor()
    is PaintColor.RemoteColor -> Color(red, green, blue, alpha)
}

private fun Color.darkenUnlessBlack(): Color =
    if (this != Color.Transparent) this.copy(alpha = 0.4f) else this

/**
 * Enabled colors come back unchanged.
 */
fun Color.disabledColor(enabled: Boolean): Color =
    if (!enabled) darkenUnlessBlack() else this

/**
 * The disabled state is applied first and the 0.3 overlay is added on top, so an added and
 * disabled color gets both.
 */
fun Color.resolveColor(added: Boolean, enabled: Boolean): Color =
    if (added) withWhiteOverlay(this.disabledColor(enabled), 0.3f) else this.disabledColor(enabled)

/*
 * Turns an Overlay into a Compose Brush. Solid and transparent cases become a SolidColor, Default
 * returns the caller's brush, and gradients go through toGradientBrush with a vertical direction.
 */
package app.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme2.Overlay
import app.ui.model.ActionList

/**
 * Colors are converted in order and wrapped in ActionList before they reach the gradient. DIAGONAL
 * uses linearGradient, whose default start and end run from corner to corner.
 */
@Composable
fun Overlay.Gradient.toGradientBrush(
    orientation: Overlay.Gradient.Direction
): Brush {
    val colorList = colors.map { it.toComposeColor() }
    val gradientColors = ActionList(colorList)
    return when (orientation) {
        Overlay.Gradient.Direction.VERTICAL -> Brush.verticalGradient(gradientColors)
        Overlay.Gradient.Direction.HORIZONTAL -> Brush.horizontalGradient(gradientColors)
        Overlay.Gradient.Direction.DIAGONAL -> Brush.linearGradient(gradientColors)
    }
}

@Composable
fun Overlay.toPaintBrush(
    defaultBrush: SolidColor = SolidColor(Color.White),
): Brush = when (this) {
    is Overlay.Solid -> SolidColor(color.toComposeColor())

    is Overlay.Gradient ->
        toGradientBrush(Overlay.Gradient.Direction.VERTICAL)

    is Overlay.Default -> defaultBrush
    is Overlay.Transparent -> SolidColor(Color.Transparent)
}

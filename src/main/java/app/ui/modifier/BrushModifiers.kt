package app.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme2.Overlay
import app.ui.model.ActionList

@Composable
fun Overlay.GradientBackground.toGradientBrush(
    orientation: Overlay.GradientBackground.GradientDirection
): Brush {
    // Every color is resolved through the theme, so this must run in composition.
    val colorList = colors.map { it.toComposeColor() }
    val gradientColors = ActionList(colorList)
    return when (orientation) {
        Overlay.GradientBackground.GradientDirection.VERTICAL -> Brush.verticalGradient(gradientColors)
        Overlay.GradientBackground.GradientDirection.HORIZONTAL -> Brush.horizontalGradient(gradientColors)
        // linearGradient with default start and end runs from the top-left corner to the
        // bottom-right corner.
        Overlay.GradientBackground.GradientDirection.DIAGONAL -> Brush.linearGradient(gradientColors)
    }
}

@Composable
fun Overlay.toPaintBrush(
    defaultBrush: SolidColor = SolidColor(Color.e()),
): Brush = when (this) {
    is Overlay.PlainBackground -> SolidColor(color.toComposeColor())

    is Overlay.GradientBackground ->
        toGradientBrush(Overlay.GradientBackground.GradientDirection.VERTICAL)

    is Overlay.DefaultBackground -> defaultBrush
    is Overlay.TransparentBackground -> SolidColor(Color.Transparent)
}

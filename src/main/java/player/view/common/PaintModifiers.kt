/*
 * Background modifiers that map a Background model to either a solid fill or a diagonal linear
 * gradient.
 */
package player.view.common

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.progress.Background

fun Modifier.gradientBackground(colors: List<Color>): Modifier {
    // Infinite coordinates resolve to the drawn width and height, so the gradient runs from the
    // bottom-left corner to the top-right corner.
    val brush = Brush.linearGradient(
        colors,
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )

    return background(brush = brush)
}

/**
 * Paints the background described by [paintUiModel].
 */
fun Modifier.paintBackground(paintUiModel: Background) =
    when (paintUiModel) {
        is Background.Gradient -> gradientBackground(paintUiModel.colors.toColors())
        is Background.Solid -> background(paintUiModel.solidColor)
    }

private val Background.Solid.solidColor: Color
    get() = this.color.toColor()

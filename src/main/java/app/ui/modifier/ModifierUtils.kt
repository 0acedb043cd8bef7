/*
 * Drawing modifiers. One draws a circle over the content with a chosen blend mode inside an
 * offscreen layer, and the other dims disabled content to 40% alpha.
 */
package app.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas

@Composable
fun Modifier.drawCutOutCircle(
    bgColor: Color,
    blendMode: BlendMode
): Modifier {
    // Remembered by color and blend mode, so the draw lambda is rebuilt only when either of them
    // changes.
    val drawer: ContentDrawScope.() -> Unit = remember(bgColor, blendMode) {
        { this.drawCutOutContent(bgColor, blendMode) }
    }
    return drawWithContent(drawer)
}

private fun ContentDrawScope.drawCutOutContent(bgColor: Color, blendMode: BlendMode) {
    val canvas = drawContext.canvas.nativeCanvas
    // Offscreen layer so the circle's blend mode only combines with this content
    val checkPoint = canvas.saveLayer(null, null)
    drawContent()
    drawCircle(
        color = bgColor,
        blendMode = blendMode
    )
    // Restoring the layer composites the blended result back onto the canvas; skipping it would
    // leave the save stack unbalanced.
    canvas.restoreToCount(checkPoint)
}

fun Modifier.dimWhenDisabled(enabled: Boolean): Modifier =
    if (!enabled) alpha(0.4f) else this

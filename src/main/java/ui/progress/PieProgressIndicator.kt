/*
 * Draws a small circular progress indicator: a Box sized slightly larger than the requested side,
 * holding the ring from PieStroke. For the Determined state it also paints a filled wedge behind
 * that ring. The wedge starts at the top and sweeps clockwise in proportion to progress. Every
 * other state gets only a sized, transparent Box.
 */
package ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalContentColor
import progress.ProgressState
import androidx.compose.ui.graphics.Color

/**
 * Default side length, also used by StatePieProgressIndicator.
 */
val indicatorSize = 24.dp
val strokeWidth = 2.dp

/**
 * Added to the side length in getPieProgressModifier and subtracted again before drawing, so the
 * pie is measured from the requested size: 24.dp becomes 24.07.dp of layout, and the diameter is
 * back to 24.dp.
 */
private val strokeRatio = 0.07.dp

@Composable
fun PieProgressIndicator(
    uiModel: ProgressState,
    color: Color = LocalContentColor.current,
    size: Dp = indicatorSize,
    width: Dp = strokeWidth,
) {
    Box(
        modifier = Modifier.getPieProgressModifier(uiModel, color, size, width)
    ) {
        PieStroke(uiModel, color, width)
    }
}

private fun Modifier.getPieProgressModifier(
    uiModel: ProgressState,
    color: Color,
    size: Dp,
    width: Dp,
): Modifier = composed {
    val sideLength = size + strokeRatio
    // Only Determined carries a progress value; the other states keep the same footprint with
    // nothing painted behind.
    if (uiModel is ProgressState.Determined) getPieDeterminateModifier(
        size = sideLength,
        strokeWidth = width,
        color = color,
        progress = uiModel.progress
    )
    else backgroundModifier(sideLength)
}

private fun Modifier.getPieDeterminateModifier(
    size: Dp,
    strokeWidth: Dp,
    color: Color,
    progress: Float
) = composed {
    // Converted with the current density; at density 1 with the defaults, maxDiameter is 24px and
    // strokeWidthPx is 1.93px.
    val (maxDiameter, strokeWidthPx) = with(LocalDensity.current) {
        Pair((size - strokeRatio).toPx(), (strokeWidth - strokeRatio).toPx())
    }
    // The pie fills what is left inside the stroke on both sides
    val radius = maxDiameter - 2 * strokeWidthPx
    // drawBehind paints the pie before the Box content, so the ring from PieStroke lies on top of
    // it.
    backgroundModifier(size).drawBehind {
        drawPie(radius = radius, strokeWidth = strokeWidthPx, color = color, progress = progress)
    }
}

/**
 * The value named radius is used as both the width and the height of the arc bounds; it is inset
 * by strokeWidth from the top-left so the wedge sits inside the ring.
 */
private fun DrawScope.drawPie(radius: Float, strokeWidth: Float, color: Color, progress: Float) {
    val strokeSize = Size(radius, radius)
    // Angle 270 is twelve o'clock, and useCenter closes the arc into a wedge; progress 0.25 sweeps
    // 90 degrees, to three o'clock.
    drawArc(
        color = color,
        startAngle = 270f,
        sweepAngle = 360 * progress,
        useCenter = true,
        topLeft = Offset(strokeWidth, strokeWidth),
        size = strokeSize,
    )
}

private fun Modifier.backgroundModifier(sideLength: Dp) =
    size(sideLength).background(Color.Transparent)

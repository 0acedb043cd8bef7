package com.talviren.design.compose.widgets.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.widgets.progress.internal.PieStroke

/**
 * Composable that displays a circular Pie progress indicator.
 *
 * The indicator supports both determinate and indeterminate states.
 *
 * - If the given [PieStrokeStyle] is `Determinate`, the Pie is filled based on its value from 0f to 1f.
 *
 * @param property The [PieStrokeStyle] describing the current state.
 * @param color The color of the progress Pie. Defaults to the theme's progress color.
 * @param size The size of the indicator. Defaults to [DefaultSize].
 * @param strokeWidth The width of the circular stroke. Defaults to [DefaultStrokeWidth].
 */
@Composable
public fun PieProgressIndicator(
    property: PieStrokeStyle,
    color: Color = MaterialTheme.getRfColors().progress,
    size: Dp = DefaultSize,
    strokeWidth: Dp = DefaultStrokeWidth,
) {
    Box(
        modifier = Modifier.createProgressModifier(
            property = property,
            color = color,
            size = size,
            strokeWidth = strokeWidth,
        ),
    ) {
        // drawBehind paints under the Box content, so PieStroke is drawn over the pie fill.
        PieStroke(
            property = property,
            backgroundColor = color,
            strokeWidth = strokeWidth,
        )
    }
}

/**
 * Draws a filled pie arc representing a progression value.
 */
private fun DrawScope.drawPieProgress(
    inset: Float,
    width: Float,
    color: Color,
    value: Float,
) {
    // An angle of 270 starts the wedge at twelve o'clock and it sweeps clockwise. useCenter closes
    // it to the center, so a value of 0.25 fills the top-right quarter and 1f fills the full disc.
    drawArc(
        color = color,
        startAngle = 270f,
        sweepAngle = 360 * value,
        useCenter = true,
        topLeft = Offset(width, width),
        size = Size(inset, inset),
    )
}

/**
 * Modifier that applies a fixed size to the background and draws a determinate pie arc.
 */
private fun Modifier.determinateModifier(
    size: Dp,
    strokeWidth: Dp,
    color: Color,
    value: Float,
): Modifier = composed {
    // LocalDensity can only be read during composition, which is why this modifier is built with
    // composed.
    val density = LocalDensity.current

    val dotSize = with(density) { (size - PadFraction.dp).toPx() }
    val strokeSize = with(density) { (strokeWidth - PadFraction.dp).toPx() }

    // The pie is inset by the stroke on every side. At density 1 with the defaults, dotSize is 24
    // px, strokeSize 1.93 px and inset 24 - 2 * 1.93 = 20.14 px, so 1.93 + 20.14 + 1.93 = 24 px.
    val inset = dotSize - (2 * strokeSize)

    this
        .sizedBackgroundModifier(size)
        .drawBehind {
            drawPieProgress(inset, strokeSize, color, value)
        }
}

/**
 * Applies the specified size to the composable and sets its background color.
 */
private fun Modifier.sizedBackgroundModifier(size: Dp) = this.size(size).background(Color.Transparent)

/**
 * Applies the appropriate modifier based on whether the progress is determinate or indeterminate.
 */
private fun Modifier.createProgressModifier(
    property: PieStrokeStyle,
    color: Color,
    size: Dp,
    strokeWidth: Dp,
): Modifier = composed {
    // The 0.07dp added here is taken off again in determinateModifier, so the pie spans the
    // requested size while the box is 0.07dp larger.
    val sizeWithPadding = size + PadFraction.dp

    // Only a Determinate progress draws a pie. Any other PieStrokeStyle just reserves the same
    // transparent area.
    if (property is PieStrokeStyle.Determinate) {
        determinateModifier(
            size = sizeWithPadding,
            strokeWidth = strokeWidth,
            color = color,
            value = property.value,
        )
    } else {
        sizedBackgroundModifier(sizeWithPadding)
    }
}

/**
 * Padding in Dp added to the indicator size and subtracted again from the drawn sizes.
 */
private const val PadFraction = 0.07f

internal val DefaultSize = 24.dp
internal val DefaultStrokeWidth = 2.dp

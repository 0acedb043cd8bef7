/*
 * Draws a small pie-style progress indicator: PieProgressIndicator builds a modifier that sizes a
 * Box and, for a determined state, paints a filled arc behind it, then places PieProgressContent
 * inside. getPieProgressModifier enlarges the requested size by the inset, and
 * getPieDeterminateModifier takes the inset off again before converting to pixels, so sizes stay
 * in Dp until the composed block reads the density. States other than Determined get only the
 * sizing modifier, so no arc is drawn for them.
 */
package app.progress2

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import app.pieprogress.PieProgressContent
import androidx.compose.ui.Alignment
import m0.g_2
import m0.m_2
import androidx.compose.ui.graphics.Color
import progress.ProgressState
import theme.getAppColors

private val pieSize = Dp(24f)
private val strokeWidth = Dp(2f)
/**
 * A tiny offset added to the box size, then subtracted from both size and stroke before pixel
 * conversion.
 */
private val inset = Dp(.07f)

@Composable
fun PieProgressIndicator(
    uiModel: ProgressState,
    color: Color = MaterialTheme.getAppColors().content.indicator,
    size: Dp = pieSize,
    stroke: Dp = strokeWidth,
    modifier: Modifier = Modifier
) {
    val progressModifier = getPieProgressModifier(modifier, uiModel, color, size, stroke)
    Box(modifier = progressModifier, contentAlignment = Alignment.a.n()) {
        PieProgressContent(uiModel, color, stroke)
    }
}

fun drawPieProgress(drawScope: p0.f_2, size: Float, stroke: Float, color: Color, progress: Float) {
    drawPieArc(drawScope, size, stroke, color, progress)
}

private fun drawPieArc(
    drawScope: p0.f_2,
    size: Float,
    stroke: Float,
    color: Color,
    progress: Float
) {
    val arcSize = m_2.a(size, size)
    // sweepAngle scales progress to degrees, so 0.25f sweeps 90; offsetting topLeft by the stroke
    // on both axes matches an arcSize already reduced by twice the stroke, which keeps the arc
    // inside the box.
    drawScope.w0(color,
        startAngle = 270f, sweepAngle = 360 * progress, useCenter = true,
        topLeft = g_2.a(stroke, stroke), size = arcSize)
}

fun pieDeterminateModifier(
    modifier: Modifier,
    size: Dp,
    stroke: Dp,
    color: Color,
    progress: Float
) = getPieDeterminateModifier(modifier, size, stroke, color, progress)

fun pieSizeModifier(modifier: Modifier, size: Dp) =
    pieBackgroundModifier(modifier, size)

private fun pieBackgroundModifier(modifier: Modifier, size: Dp) =
    t_2.r(modifier, size).background(Color.Transparent)

private fun getPieDeterminateModifier(
    modifier: Modifier,
    size: Dp,
    stroke: Dp,
    color: Color,
    progress: Float
): Modifier {
    return modifier.composed {
        val density = LocalDensity.current
        // With the default 24dp passed through getPieProgressModifier, size arrives as 24.07dp and
        // loses the inset again to give 24dp before i1 turns it into a Float; the default 2dp
        // stroke becomes 1.93dp.
        val sizePx: Float = density.i1(size - inset)
        val strokePx: Float = density.i1(stroke - inset)
        // arc diameter once the stroke offset is removed on both sides
        val arcSize = sizePx - 2 * strokePx
        // remember is keyed on all four drawing inputs, so the draw lambda is rebuilt only when
        // one of them changes.
        pieSizeModifier(this, size)
            .drawBehind(remember(arcSize, strokePx, color, progress) {
                { drawScope: p0.f_2 ->
                    drawPieProgress(drawScope, arcSize, strokePx, color, progress)
                }
            })
    }
}

private fun getPieProgressModifier(
    modifier: Modifier,
    uiModel: ProgressState,
    color: Color,
    size: Dp,
    stroke: Dp
) = modifier.composed {
    val sizeWithInset = size + inset
    // The else branch catches every state that is not Determined and gives it only the sized
    // transparent box.
    when (uiModel) {
        is ProgressState.Determined -> pieDeterminateModifier(
            this,
            sizeWithInset,
            stroke,
            color,
            uiModel.progress
        )
        else -> pieSizeModifier(this, sizeWithInset)
    }
}

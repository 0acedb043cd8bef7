/*
 * Picks an icon for the progress state and draws it into an offscreen layer together with a filled
 * circle. The blend mode then decides what shows. For Success and Error the icon becomes a hole
 * cut out of the circle. For the other states only the icon remains. Determined has no icon and
 * draws nothing here.
 */
package ui.progress

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import app.di15.ActionType
import app.progressicon.StateProgressIcon
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import player.view.common.toImageVector
import progress.StateProgressUiModel

@Composable
fun ProgressStateIcon(
    uiModel: StateProgressUiModel,
    icons: StateProgressIcon,
    color: Color,
    iconSize: Dp,
) {
    // Success and error cut their icon out of a filled circle (SrcOut); in the other states the
    // circle leaves the icon as it is (Dst).
    val blendMode = if (uiModel is StateProgressUiModel.Success || uiModel is StateProgressUiModel.Error)
        BlendMode.SrcOut else BlendMode.Dst

    // Determined maps to null, so the let below skips composing StateIcon.
    val icon = when (uiModel) {
        is StateProgressUiModel.Initial, is StateProgressUiModel.Loading -> icons.initial
        is StateProgressUiModel.Determined -> null
        is StateProgressUiModel.Success -> icons.complete
        is StateProgressUiModel.Error -> icons.error
    }

    icon?.let {
        StateIcon(
            icon,
            color,
            blendMode,
            iconSize
        )
    }
}

@Composable
private fun StateIcon(
    icon: ActionType,
    color: Color,
    blendMode: BlendMode,
    iconSize: Dp,
) {
    // The cut-out modifier comes before the size and padding modifiers, so the circle spans the
    // whole filled area while the icon is inset by iconSize.
    Icon(
        painter = rememberVectorPainter(image = toImageVector(icon)),
        contentDescription = null,
        modifier = Modifier
            .drawCutOutCircle(
                color = color,
                blendMode = blendMode
            )
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(iconSize)
    )
}

@Composable
private fun Modifier.drawCutOutCircle(
    color: Color,
    blendMode: BlendMode,
) = drawWithContent {
    // The layer keeps the blend between the icon and the circle; without it, SrcOut would also
    // erase whatever lies beneath, such as the pie.
    val canvas = drawContext.canvas.nativeCanvas
    val checkPoint = canvas.saveLayer(null, null)

    // Destination
    drawContent()

    // Source
    drawCircle(
        color = color,
        blendMode = blendMode
    )
    // Restoring merges the blended layer back onto the canvas; the draw calls must stay between
    // save and restore.
    canvas.restoreToCount(checkPoint)
}

package app.progress2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.di15.ActionType
import app.progressicon.StateProgressIcon
import app.ui.button.ButtonSize
import app.ui.modifier.disabledColor
import com.talviren.design.compose.theming.button.ButtonType
import player.view.common.toImageVector
import progress.StateProgressUiModel
import theme.appColors
import ui.progress.PieProgressIndicator
import ui.progress.indicatorSize

private val zeroDp: Dp = 0.dp

/**
 * Draws a pie progress indicator whose icon and colour follow the given state, dimmed through
 * disabledColor when the state is not enabled.
 */
@Composable
fun StatePieProgressIndicator(
    modifier: Modifier = Modifier,
    uiModel: StateProgressUiModel,
    stateIcons: StateProgressIcon,
    color: Color = MaterialTheme.appColors.content.primary,
    padding: Dp = zeroDp,
    iconSize: Dp = indicatorSize,
    strokeWidth: Dp = zeroDp
) {
    // The error state draws its pie in the theme's error colour instead of the given one.
    val pieColor = if (uiModel is StateProgressUiModel.Error) {
        MaterialTheme.appColors.content.opinion.negative
    } else {
        color
    }
    // Only the pie uses this tint, so in the error state the icon keeps the caller's colour while
    // the pie turns red.
    val pieTint = pieColor.disabledColor(uiModel.isEnabled)
    Box(
        modifier = modifier.padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // Success shows no centre icon, leaving only the pie, and Error draws its own after the pie
        // (below); every other state draws its icon here.
        if (uiModel !is StateProgressUiModel.Error && uiModel !is StateProgressUiModel.Success) {
            ButtonIcon(
                stateIcons.iconFor(uiModel),
                color.disabledColor(uiModel.isEnabled),
                iconSize
            )
        }
        PieProgressIndicator(
            uiModel.indicator,
            pieTint,
            iconSize,
            strokeWidth
        )
        // The error icon is drawn over the red pie, in the caller's colour.
        if (uiModel is StateProgressUiModel.Error) {
            ButtonIcon(stateIcons.error, color.disabledColor(uiModel.isEnabled), iconSize)
        }
    }
}

/** The initial icon before anything happened, the complete one while and after it runs. */
private fun StateProgressIcon.iconFor(state: StateProgressUiModel): ActionType =
    if (state is StateProgressUiModel.Initial) initial else complete

@Composable
private fun ButtonIcon(icon: ActionType, tint: Color, iconSize: Dp) {
    Icon(
        painter = rememberVectorPainter(image = toImageVector(icon)),
        contentDescription = null,
        tint = tint,
        modifier = Modifier.size(iconSize)
    )
}

/**
 * Each button type maps to a fixed stroke width in dp, for example ButtonType.M gives Dp(1.5f).
 */
fun ButtonSize.strokeWidthFor(): Dp {
    val width = when (type) {
        ButtonType.S -> 1.25
        ButtonType.M -> 1.5
        ButtonType.L -> 1.75
        ButtonType.XXL -> 2.0
    }
    return Dp(width.toFloat())
}

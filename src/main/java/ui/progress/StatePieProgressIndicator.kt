/*
 * Stacks the pie indicator and the state icon in one centered Box of the given size, both coloured
 * with the current content colour. The pie is drawn for every state except Error and Success. The
 * icon is drawn afterwards, on top of it, so finished states show only the cut-out icon.
 */
package ui.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.progressicon.StateProgressIcon
import progress.StateProgressUiModel

/**
 * With zero padding, iconSize defaults to the full size, for example 24.dp.
 */
private val defaultIconPadding = 0.dp

@Composable
fun StatePieProgressIndicator(
    modifier: Modifier = Modifier,
    state: StateProgressUiModel,
    stateIcons: StateProgressIcon,
    size: Dp = indicatorSize,
    width: Dp = strokeWidth,
    iconSize: Dp = size - defaultIconPadding * 2,
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // Error and Success skip the pie, so only their cut-out circle icon appears.
        if (state !is StateProgressUiModel.Error
            && state !is StateProgressUiModel.Success
        ) {
            PieProgressIndicator(state.indicator, LocalContentColor.current, size, width)
        }

        // Composed after the pie, so it draws over it.
        ProgressStateIcon(
            state,
            stateIcons,
            LocalContentColor.current,
            iconSize = iconSize
        )
    }
}

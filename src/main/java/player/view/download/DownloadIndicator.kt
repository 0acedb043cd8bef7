/*
 * Draws a download's progress. It converts the UI's ProgressUiModel into a StateProgressUiModel
 * and hands that, with the shared state icons and the style's size and ring width, to
 * StatePieProgressIndicator inside a centring Box.
 */
package player.view.download

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import progress.IconAssets
import progress.StateProgressUiModel
import ui.model.ProgressUiModel
import ui.progress.StatePieProgressIndicator

/** Size and ring width of a [DownloadIndicator]. */
data class DownloadIndicatorStyle(val size: Dp, val strokeWidth: Dp)

/** A download's state as a pie with its state icon (done, failed), centred in [modifier]'s bounds. */
@Composable
fun DownloadIndicator(
    modifier: Modifier,
    uiModel: ProgressUiModel,
    style: DownloadIndicatorStyle,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The icons come from the IconAssets singleton, so every download indicator uses the same
        // done and failed art.
        StatePieProgressIndicator(state = uiModel.toState(), stateIcons = IconAssets.instance.icon, size = style.size, width = style.strokeWidth)
    }
}

/**
 * Maps case for case and carries isHighlighted into the enabled flag. StateProgressUiModel.Loading
 * is never produced here, so the pie always shows a fixed fraction: 0 at first, the given progress
 * while downloading, and full on success or error.
 */
private fun ProgressUiModel.toState(): StateProgressUiModel = when (this) {
    is ProgressUiModel.InitialProgressUiModel -> StateProgressUiModel.Initial(isHighlighted)
    is ProgressUiModel.DeterminedProgressUiModel -> StateProgressUiModel.Determined(progress, isHighlighted)
    is ProgressUiModel.SuccessProgressUiModel -> StateProgressUiModel.Success(isHighlighted)
    is ProgressUiModel.ErrorProgressUiModel -> StateProgressUiModel.Error(isHighlighted)
}

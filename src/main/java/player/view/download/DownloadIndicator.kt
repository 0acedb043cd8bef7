package player.view.download

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import progress.IconAssets
import progress.ProgressState2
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
        StatePieProgressIndicator(state = uiModel.toState(), stateIcons = IconAssets.instance.icon, size = style.size, width = style.strokeWidth)
    }
}

private fun ProgressUiModel.toState(): ProgressState2 = when (this) {
    is ProgressUiModel.InitialProgressUiModel -> ProgressState2.Initial(isHighlighted)
    is ProgressUiModel.DeterminedProgressUiModel -> ProgressState2.Determined(progress, isHighlighted)
    is ProgressUiModel.SuccessProgressUiModel -> ProgressState2.Success(isHighlighted)
    is ProgressUiModel.ErrorProgressUiModel -> ProgressState2.Error(isHighlighted)
}

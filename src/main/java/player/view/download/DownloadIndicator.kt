package player.view.download

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ui.model.ProgressUiModel
import ui.progress.PieProgressIndicator

/** Size and ring width of a [DownloadIndicator]. */
data class DownloadIndicatorStyle(val size: Dp, val strokeWidth: Dp)

/** A download's progress as a pie, centred in [modifier]'s bounds. */
@Composable
fun DownloadIndicator(
    modifier: Modifier,
    uiModel: ProgressUiModel,
    style: DownloadIndicatorStyle,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        PieProgressIndicator(uiModel.progressValue, size = style.size, width = style.strokeWidth)
    }
}

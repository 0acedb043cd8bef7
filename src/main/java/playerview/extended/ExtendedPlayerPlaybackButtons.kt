package playerview.extended

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.progress.PlaybackButtonsUiModel
import playertheme.dimensions
import button.ButtonContent
import playerui.isDark
import playerui.themedColors

/**
 * Five buttons in a fixed order; SpaceBetween pins skip-previous and skip-next to the edges.
 */
@Composable
internal fun ExtendedPlayerPlaybackButtons(
    playbackButtonsUiModel: PlaybackButtonsUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .padding(
                    bottom = MaterialTheme.dimensions.thumbnailPadding,
                ),
    ) {
        ButtonContent(playbackButtonsUiModel.skipPreviousButton)
        ButtonContent(playbackButtonsUiModel.rewindButton)
        // Play/pause colours come from that button's own theme, not the row's, so it can contrast
        // with its neighbours.
        val playPauseColors = playbackButtonsUiModel.playPauseButton.theme.isDark().themedColors()
        // Only play/pause is enlarged to 56 dp and padded on both sides; the other four keep
        // ButtonContent's defaults.
        ButtonContent(
            buttonUiModel = playbackButtonsUiModel.playPauseButton,
            modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.thumbnailPadding),
            size = 56.dp,
            contentColor = playPauseColors.contentColor,
            containerColor = playPauseColors.containerColor,
        )
        ButtonContent(playbackButtonsUiModel.forwardButton)
        ButtonContent(playbackButtonsUiModel.skipNextButton)
    }
}

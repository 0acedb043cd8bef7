/*
 * Lays out the extended player's five playback controls in one row: previous, step back,
 * play/pause, step forward and next. They are spread with space between and centred vertically.
 * Only the play/pause button is drawn at 56dp, with horizontal padding and with content and
 * container colours from getPlaybackThemedColors. The other four use IconButton's defaults. The
 * row is padded at the bottom by the theme's thumbnail padding.
 */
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
import app.player.theme.playerSpacing
import app.player.theme.thumbnailPadding
import player.view.common.IconButton as ButtonContent
import player.view.common.getPlaybackThemedColors
import player.view.common.isDark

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
                    bottom = MaterialTheme.playerSpacing.thumbnailPadding,
                ),
    ) {
        // The order of these calls sets the left-to-right order on screen.
        ButtonContent(playbackButtonsUiModel.previousButton)
        ButtonContent(playbackButtonsUiModel.stepBackwardButton)
        // The colours follow the play button's own theme, not any theme shared by the row, so they
        // can differ from the other buttons.
        val playPauseColors = getPlaybackThemedColors(playbackButtonsUiModel.playbackButton.theme.isDark())
        ButtonContent(
            buttonUiModel = playbackButtonsUiModel.playbackButton,
            modifier = Modifier.padding(horizontal = MaterialTheme.playerSpacing.thumbnailPadding),
            size = 56.dp,
            contentColor = playPauseColors.contentColor,
            backgroundColor = playPauseColors.containerColor,
        )
        ButtonContent(playbackButtonsUiModel.stepForwardButton)
        ButtonContent(playbackButtonsUiModel.nextButton)
    }
}

/*
 * Holds composable lambdas that render the player's reduced sticky state and its extended state
 * from PlaybackState models. The sticky pair splits the reduced state into body content and a
 * play/pause footer. The extended lambda stacks titles, seekbar, playback buttons and bottom
 * actions in one column, and its height depends on whether the logo is shown.
 */
package player.display

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.favorites.LocalPlayerDisplayState
import playerview.extended.ExtendedActionTitles
import playerview.extended.ExtendedBottomActionBar
import playerview.extended.ExtendedPlayerPlaybackButtons
import playerview.extended.ExtendedPlayerSeekbar
import app.progress.PlaybackState
import player.sticky.StickyInformationArea
import player.view.common.IconButton
import player.view.common.getPlaybackThemedColors
import player.view.common.isDark

/**
 * Composable lambdas for the PlayerView components.
 */
object PlayerViewComposables {

    /**
     * Hands the whole reduced state to StickyInformationArea; the AnimatedVisibilityScope receiver
     * is not used here.
     */
    val animatedStickyBodyContent: @Composable AnimatedVisibilityScope.(PlaybackState.VisibleState.ExpandedState.ReducedState) -> Unit = {
        StickyInformationArea(it)
    }

    /**
     * Footer of the reduced sticky state: its play/pause button, in the playback colours of the
     * button's theme.
     */
    val animatedStickyBodyFooter: @Composable AnimatedVisibilityScope.(PlaybackState.VisibleState.ExpandedState.ReducedState) -> Unit = {
        val playbackButton = it.playbackButtons.playbackButton
        val colors = getPlaybackThemedColors(playbackButton.theme.isDark())
        IconButton(
            playbackButton,
            contentColor = colors.contentColor,
            backgroundColor = colors.containerColor,
        )
    }

    /**
     * Reads the logo flag from LocalPlayerDisplayState on each composition to choose the column
     * height.
     */
    val extendedStateContent: @Composable (PlaybackState.VisibleState.ExpandedState.ExtendedState) -> Unit = { extended ->
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween,
            // Takes the available height only when the logo is shown
            modifier = if (LocalPlayerDisplayState.current.isLogoShown()) {
                Modifier.fillMaxHeight()
            } else {
                // Without the logo the column wraps its content, so SpaceBetween has no spare
                // height and the children sit packed together.
                Modifier
            },
        ) {
            // Children appear top to bottom in this call order, and the close action is passed
            // together with the titles.
            ExtendedActionTitles(
                extended.actionTitles,
                extended.close,
            )
            ExtendedPlayerSeekbar(
                extended.seekbar,
            )
            ExtendedPlayerPlaybackButtons(
                extended.playbackButtons,
            )
            ExtendedBottomActionBar(
                extended.bottomActionBar,
            )
        }
    }
}

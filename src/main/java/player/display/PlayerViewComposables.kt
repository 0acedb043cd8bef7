package player.display

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import display.LocalPlayerDisplayState
import extended.actionBar
import extended.extendedActionTitles
import extended.extendedPlayerSeekbar
import extended.playbackButtons
import app.progress.PlaybackState
import player.sticky.StickyInformationArea
import u.e_2
import unnamed.OpenExternalContentHandler

/**
 * Composable lambdas for the PlayerView components.
 */
object PlayerViewComposables {

    /**
     * Body of the reduced sticky state, showing its information area.
     */
    val animatedStickyBodyContent: @Composable e_2.(PlaybackState.VisibleState.ExpandedState.ReducedState) -> Unit = {
        StickyInformationArea(it)
    }

    /**
     * Footer reuses the third component for both the playback state and external target, titled by
     * the action title.
     */
    val animatedStickyBodyFooter: @Composable e_2.(PlaybackState.VisibleState.ExpandedState.ReducedState) -> Unit = {
        OpenExternalContentHandler(
            it.component3().getLargePlaybackState,
            it.component3().external,
            it.actionTitles.title.text,
        )
    }

    /**
     * Extended player layout, stacked top to bottom in the order below.
     */
    val extendedStateContent: @Composable (PlaybackState.VisibleState.ExpandedState.ExtendedState) -> Unit = { extended ->
        Column(
            horizontalAlignment = Alignment.g(),
            verticalArrangement = Arrangement.e(),
            // Takes the available height only when the logo is shown
            modifier = if (LocalPlayerDisplayState.current.isLogoShown) {
                // Only applied while the logo is shown, so the column leaves space otherwise.
                Modifier.d()
            } else {
                Modifier
            },
        ) {
            // Titles and close action come first, above the seekbar.
            extendedActionTitles(
                extended.actionTitles,
                extended.close,
            )
            extendedPlayerSeekbar(
                extended.seekbar,
            )
            // Playback buttons sit between the seekbar and the bottom action bar.
            playbackButtons(
                extended.playbackButtons,
            )
            actionBar(
                extended.bottomActionBar,
            )
        }
    }
}

/*
 * Draws the top section of a visible playlist inside a lazy list: a vertical gap sized by the
 * theme's player item spacing, then PlaylistTopItem for the state's top item.
 */
package app.playlist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.theme.itemSpacing
import app.player.theme.playerSpacing
import app.progress.PlaybackState
import player.display.PlaylistTopItem

@Composable
internal fun LazyItemScope.PlaylistItemContent(
    playlistState: PlaybackState.VisibleState.PlaylistState
) {
    // The spacer comes first so the gap sits above the top item.
    Spacer(Modifier.height(MaterialTheme.playerSpacing.itemSpacing))
    PlaylistTopItem(
        topItem = playlistState.playlistTopItem
    )
}

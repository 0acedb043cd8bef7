package app.playlist.ui

import D.P_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.theme.playerSpacings
import app.progress.PlaybackState
import player.display.topItem

/**
 * Renders the playlist's top item as a lazy list item. Spacing is emitted before the item, so it
 * sits above it.
 */
internal class PlaylistItemContent(
    private val playlistState: PlaybackState.VisibleState.PlaylistState
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        // Spacing comes from the theme's player spacings, so it follows theme changes.
        P_2.a(t_2.i(Modifier, MaterialTheme.playerSpacings.itemSpacing))
        topItem(
            playlistItem = playlistState.playlistTopItem
        )
    }
}

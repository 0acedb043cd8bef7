package app.playlist.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.progress.PlaylistItemUiModel

/**
 * Draws one draggable playlist item by index, built from the primary items of the given state.
 */
class IndexedItemContent(
    private val items: List<PlaylistItemUiModel>,
    private val callbacks: PlaylistItemCallbacks,
    private val state: MutableState
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Index must be within items, otherwise this throws before anything is drawn.
        val playlistItem = items[index]
        renderDraggablePlaylistItem(
            lazyItemScope,
            getPrimaryItems(state),
            callbacks,
            playlistItem,
            index
        )
    }
}

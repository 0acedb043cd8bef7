package app.playlist.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.progress.PlaylistItemUiModel

/**
 * Same as IndexedItemContent, but the draggable item is built from the secondary items of the
 * state.
 */
class IndexedItemContentAlt(
    private val items: List<PlaylistItemUiModel>,
    private val callbacks: PlaylistItemCallbacks,
    private val state: MutableState
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Index must be within items or this throws.
        val playlistItem = items[(index)]
        renderDraggablePlaylistItem(
            lazyItemScope,
            getSecondaryItems(state),
            callbacks,
            playlistItem,
            index
        )
    }
}

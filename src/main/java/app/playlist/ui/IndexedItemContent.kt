/*
 * Renders one lazy-list row by taking the item at index from items and passing it to
 * DraggablePlaylistItem with the drag state and readPlaylistItems(state).
 */
package app.playlist.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.progress.PlaylistItemUiModel

@Composable
fun LazyItemScope.IndexedItemContent(
    items: List<PlaylistItemUiModel>,
    dragState: DragDropState,
    state: MutableState<List<PlaylistItemUiModel>>,
    index: Int
) {
    // An index outside items throws IndexOutOfBoundsException.
    val playlistItem = items[index]
    DraggablePlaylistItem(readPlaylistItems(state), dragState, playlistItem, index)
}

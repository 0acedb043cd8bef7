/*
 * Renders one lazy-list row: the item at index in items goes to DraggablePlaylistItem together
 * with the drag state and readQueueItems(state).
 */
package app.playlist.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.progress.PlaylistItemUiModel

@Composable
fun LazyItemScope.IndexedItemContentAlt(
    items: List<PlaylistItemUiModel>,
    dragState: DragDropState,
    state: MutableState<List<PlaylistItemUiModel>>,
    index: Int
) {
    // An index outside items throws; the parentheses change nothing.
    val playlistItem = items[(index)]
    DraggablePlaylistItem(readQueueItems(state), dragState, playlistItem, index)
}

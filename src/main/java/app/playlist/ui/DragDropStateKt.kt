/*
 * Remembers a DragDropState for a LazyListState and runs the loop that turns the overscroll
 * distances the state sends into list scrolling.
 */
package app.playlist.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.progress.PlaylistItemUiModel

@Composable
fun rememberDragDropState(
    lazyListState: LazyListState,
    onMove: (PlaylistItemUiModel, PlaylistItemUiModel) -> Unit,
): DragDropState {
    val scope = rememberCoroutineScope()
    val state =
        remember(lazyListState) {
            DragDropState(
                state = lazyListState,
                scope = scope,
                onMove = onMove,
            )
        }
    LaunchedEffect(state) {
        // Runs until the effect leaves composition or state changes; each received distance
        // scrolls the list by that many pixels.
        while (true) {
            val diff = state.dragChannel.receive()
            lazyListState.scrollBy(diff)
        }
    }
    return state
}

package app.playlist.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.components.PlaylistItemView
import app.components.playlistSectionHeader
import app.progress.PlaylistItemUiModel
import app.progress.PlaylistState

private fun LazyListScope.buildPlaylistLazyColumn(
    data: PlaylistState.Content.Playlist,
    primary: MutableState<List<PlaylistItemUiModel>>,
    dragState: DragDropState,
    secondary: MutableState<List<PlaylistItemUiModel>>,
) {
    item(content = PlaylistItemContent(data))
    // The current section, its header and trailing spacer are left out when empty; the queue
    // header always shows, even with no queue items.
    if (readPlaylistItems(primary).isNotEmpty()) {
        playlistSectionHeader(data.current)
        val primaryItems = readPlaylistItems(primary)
        // Keys are item ids, so an id must be unique across both sections or LazyColumn rejects
        // the duplicate key, including after a move between lists.
        val primaryKey: (Int, PlaylistItemUiModel) -> Any = ::getPlaylistItemKey
        items(
            count = primaryItems.size,
            key = ItemKeyMapper(primaryKey, primaryItems),
            contentType = ItemLookup(primaryItems),
            itemContent = IndexedItemContent(primaryItems, dragState, primary),
        )
        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
    playlistSectionHeader(data.queue)
    val queueItems = readQueueItems(secondary)
    val queueKey: (Int, PlaylistItemUiModel) -> Any = ::getQueueItemKey
    items(
        count = queueItems.size,
        key = ItemKeyMapperAlt(queueKey, queueItems),
        contentType = ItemTypeLookup(queueItems),
        itemContent = IndexedItemContentAlt(queueItems, dragState, secondary),
    )
    item { Spacer(modifier = Modifier.height(16.dp)) }
}

private fun getPlaylistItemKey(index: Int, item: PlaylistItemUiModel): Any = item.id

private fun getQueueItemKey(index: Int, item: PlaylistItemUiModel): Any = item.id

internal fun readPlaylistItems(state: MutableState<List<PlaylistItemUiModel>>) = state.value

private fun setPlaylistItems(state: MutableState<List<PlaylistItemUiModel>>, items: List<PlaylistItemUiModel>)
{ state.value = items }

internal fun readQueueItems(state: MutableState<List<PlaylistItemUiModel>>) = state.value

private fun setQueueItems(state: MutableState<List<PlaylistItemUiModel>>, items: List<PlaylistItemUiModel>)
{ state.value = items }

/**
 * Moves [fromItem] to the position of [toItem]; both may live in either list.
 * Only the lists that were touched are written back.
 */
private fun moveItem(
    primary: MutableState<List<PlaylistItemUiModel>>,
    secondary: MutableState<List<PlaylistItemUiModel>>,
    fromItem: PlaylistItemUiModel,
    toItem: PlaylistItemUiModel,
) {
    val primaryList = readPlaylistItems(primary).toMutableList()
    val queueList = readQueueItems(secondary).toMutableList()
    var primaryChanged = false
    var queueChanged = false
    val row: PlaylistItemUiModel

    // Indices are looked up in the unmodified state lists, so when both items sit in the same list
    // the removal above has not shifted the target index; the row lands where the target was,
    // before or after it depending on direction.
    val fromPrimaryIndex = readPlaylistItems(primary).indexOf(fromItem)
    if (fromPrimaryIndex == -1) {
        val fromQueueIndex = readQueueItems(secondary).indexOf(fromItem)
        // If fromItem is in neither list, fromQueueIndex is -1 and removeAt throws; callers must
        // pass an item from one of the two lists.
        row = queueList.removeAt(fromQueueIndex)
        queueChanged = true
    } else {
        row = primaryList.removeAt(fromPrimaryIndex)
        primaryChanged = true
    }

    val toPrimaryIndex = readPlaylistItems(primary).indexOf(toItem)
    if (toPrimaryIndex == -1) {
        val toQueueIndex = readQueueItems(secondary).indexOf(toItem)
        // As with the source, a target found in neither list gives index -1 and add throws.
        queueList.add(toQueueIndex, row)
        queueChanged = true
    } else {
        primaryList.add(toPrimaryIndex, row)
        primaryChanged = true
    }

    // Writing only touched lists keeps the untouched one's state unchanged, so it is not needed to
    // reread or recompose it.
    if (queueChanged) {
        setQueueItems(secondary, queueList)
    }
    if (primaryChanged) {
        setPlaylistItems(primary, primaryList)
    }
}

private fun isNotDragging(dragState: DragDropState): Boolean = dragState.draggingItemKey == null

private fun hasItemCountChanged(
    playlist: PlaylistState.Content.Playlist,
    primaryItems: List<PlaylistItemUiModel>,
    queueItems: List<PlaylistItemUiModel>,
): Boolean =
    primaryItems.size + queueItems.size != playlist.current.items.size + playlist.queue.items.size

@Composable
fun PlaylistListView(
    playlist: PlaylistState.Content.Playlist,
    modifier: Modifier = Modifier,
    playlistViewInteraction: PlaylistViewInteraction,
) {
    val primary = remember { mutableStateOf(playlist.current.items) }
    val secondary = remember { mutableStateOf(playlist.queue.items) }

    val state = rememberLazyListState()

    // The lambda is remembered once; it reads the two remembered states, so it never holds stale
    // lists.
    val onMove = remember {
        { fromItem: PlaylistItemUiModel, toItem: PlaylistItemUiModel ->
            moveItem(primary, secondary, fromItem, toItem)
        }
    }
    val dragState = rememberDragDropState(state, onMove)

    // Take over the new playlist content once the item count differs and no drag is running.
    if (hasItemCountChanged(playlist, readPlaylistItems(primary), readQueueItems(secondary)) && isNotDragging(dragState)) {
        setPlaylistItems(primary, playlist.current.items)
        setQueueItems(secondary, playlist.queue.items)
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .draggableContainer(dragState, LocalHapticFeedback.current, playlistViewInteraction),
        state = state,
    ) {
        buildPlaylistLazyColumn(playlist, primary, dragState, secondary)
    }

    // Runs once after the first composition, so the index reflects only the initial layout; it is
    // a position among visible items, not an absolute list index, and stays -1 if no queue row was
    // visible.
    LaunchedEffect(Unit) {
        // Index of the first visible queue item, or -1 if none is visible.
        dragState.queueStartIndex = state.layoutInfo.visibleItemsInfo.indexOfFirst {
            (it.contentType as? PlaylistItemUiModel)?.section == PlaylistItemUiModel.Section.Queue
        }
    }
}

@Composable
internal fun LazyItemScope.DraggablePlaylistItem(
    items: List<PlaylistItemUiModel>,
    dragState: DragDropState,
    item: PlaylistItemUiModel,
    index: Int,
) {
    DraggableItem(
        dragState = dragState,
        key = item.id,
    ) { isDragging ->
        PlaylistItemView(items, index, isDragging)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LazyItemScope.DraggableItem(
    dragState: DragDropState,
    key: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit,
) {
    val dragging = key == dragState.draggingItemKey
    // Dragged and just-released rows draw above siblings and move by offset only; they skip
    // animateItemPlacement so the placement animation does not fight the manual translation.
    val draggingModifier = if (dragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                translationY = dragState.draggingItemOffset
            }
    } else if (key == dragState.previousDraggedItemKey) {
        // The item that was just released animates back into place.
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                // previousItemOffset is read inside graphicsLayer, so its animation updates the
                // layer without recomposing the row.
                translationY = dragState.previousItemOffset.value
            }
    } else {
        Modifier.animateItemPlacement()
    }
    Column(modifier = modifier.then(draggingModifier)) {
        content(dragging)
    }
}

private fun Modifier.draggableContainer(
    dragState: DragDropState,
    hapticFeedback: HapticFeedback?,
    viewInteraction: PlaylistViewInteraction,
): Modifier = this.then(
    pointerInput(dragState) {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                hapticFeedback?.performHapticFeedback(HapticFeedbackType.LongPress)
                dragState.onDragStart(offset)
            },
            onDragEnd = { dragState.onDragInterrupted(viewInteraction) },
            onDragCancel = { dragState.onDragInterrupted(viewInteraction) },
            onDrag = { change, dragAmount ->
                change.consume()
                dragState.onDrag(dragAmount, hapticFeedback)
            },
        )
    }
)

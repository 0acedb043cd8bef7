/*
 * Shows a playlist as one lazy column with an optional playlist section and an always-present
 * queue section, and lets rows be reordered by long-press drag across both sections.
 * PlaylistListView keeps its own copies of both lists in remembered state. It seeds them from
 * PlaylistState and replaces them only when the total item count differs and no drag is running.
 * Drag gestures on the whole column go to a DragDropState, whose move callback runs moveItem to
 * rewrite the two lists. Each row then either follows the drag offset, animates back after
 * release, or uses the normal placement animation.
 */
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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.progress.PlaybackState.VisibleState.PlaylistState
import app.progress.PlaylistInteraction
import app.progress.PlaylistItemUiModel
import kotlinx.coroutines.flow.first
import player.display.PlaylistListItem
import player.display.sectionTitleItem

/**
 * Emits, in order: the header content, then (only if the playlist list is non-empty) its title,
 * rows and a 16dp spacer, then the queue title, rows and spacer, which appear even when the queue
 * is empty.
 */
private fun LazyListScope.buildPlaylistLazyColumn(
    data: PlaylistState,
    primary: MutableState<List<PlaylistItemUiModel>>,
    dragState: DragDropState,
    secondary: MutableState<List<PlaylistItemUiModel>>,
) {
    item { PlaylistItemContent(data) }
    if (readPlaylistItems(primary).isNotEmpty()) {
        sectionTitleItem(data.playlists)
        // The list is read once so that count, key, content type and item content all see the same
        // snapshot.
        val primaryItems = readPlaylistItems(primary)
        // Keys are item ids, and both sections share one LazyColumn, so an id repeated across
        // playlist and queue would be a duplicate key, which LazyColumn rejects with an exception.
        val primaryKey: (Int, PlaylistItemUiModel) -> Any = ::getPlaylistItemKey
        items(
            count = primaryItems.size,
            key = ItemKeyMapper(primaryKey, primaryItems),
            contentType = ItemLookup(primaryItems),
            itemContent = { index -> IndexedItemContent(primaryItems, dragState, primary, index) },
        )
        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
    sectionTitleItem(data.inQueuePlaylist)
    val queueItems = readQueueItems(secondary)
    val queueKey: (Int, PlaylistItemUiModel) -> Any = ::getQueueItemKey
    items(
        count = queueItems.size,
        key = ItemKeyMapperAlt(queueKey, queueItems),
        contentType = ItemTypeLookup(queueItems),
        itemContent = { index -> IndexedItemContentAlt(queueItems, dragState, secondary, index) },
    )
    item { Spacer(modifier = Modifier.height(16.dp)) }
}

/**
 * The index is ignored, so a row keeps its identity while a drag changes its position.
 */
private fun getPlaylistItemKey(index: Int, item: PlaylistItemUiModel): Any = item.id

private fun getQueueItemKey(index: Int, item: PlaylistItemUiModel): Any = item.id

/**
 * Reading .value during composition makes the caller recompose whenever the list is replaced.
 */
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
    // Mutation happens on copies, while index lookups below use the unchanged state lists.
    val primaryList = readPlaylistItems(primary).toMutableList()
    val queueList = readQueueItems(secondary).toMutableList()
    var primaryChanged = false
    var queueChanged = false
    val row: PlaylistItemUiModel

    // fromItem must be in one of the lists; if it is in neither, indexOf gives -1 and removeAt(-1)
    // throws.
    val fromPrimaryIndex = readPlaylistItems(primary).indexOf(fromItem)
    if (fromPrimaryIndex == -1) {
        val fromQueueIndex = readQueueItems(secondary).indexOf(fromItem)
        row = queueList.removeAt(fromQueueIndex)
        queueChanged = true
    } else {
        row = primaryList.removeAt(fromPrimaryIndex)
        primaryChanged = true
    }

    // The target index comes from the original list, so the moved row takes toItem's old slot.
    // With [A,B,C], moving A onto C removes A to give [B,C], then inserts at C's old index 2,
    // giving [B,C,A]. Moving C onto A gives [C,A,B].
    val toPrimaryIndex = readPlaylistItems(primary).indexOf(toItem)
    if (toPrimaryIndex == -1) {
        // As with the source, toItem must be in one list or add(-1) throws.
        val toQueueIndex = readQueueItems(secondary).indexOf(toItem)
        queueList.add(toQueueIndex, row)
        queueChanged = true
    } else {
        primaryList.add(toPrimaryIndex, row)
        primaryChanged = true
    }

    // Only touched lists are written. A move within one section leaves the other state untouched,
    // so it triggers no recomposition.
    if (queueChanged) {
        setQueueItems(secondary, queueList)
    }
    if (primaryChanged) {
        setPlaylistItems(primary, primaryList)
    }
}

private fun isNotDragging(dragState: DragDropState): Boolean = dragState.draggingKey == null

/**
 * Only the summed sizes are compared. A cross-section move keeps the total, so the local order
 * survives, but new content with the same count is not taken over.
 */
private fun hasItemCountChanged(
    playlist: PlaylistState,
    primaryItems: List<PlaylistItemUiModel>,
    queueItems: List<PlaylistItemUiModel>,
): Boolean =
    primaryItems.size + queueItems.size != playlist.playlists.items.size + playlist.inQueuePlaylist.items.size

@Composable
fun PlaylistListView(
    playlist: PlaylistState,
    modifier: Modifier = Modifier,
    playlistViewInteraction: PlaylistInteraction,
) {
    // remember has no keys, so this initial value is used once; later input is taken over only
    // through the count check below.
    val primary = remember { mutableStateOf(playlist.playlists.items.filterIsInstance<PlaylistItemUiModel>()) }
    val secondary = remember { mutableStateOf(playlist.inQueuePlaylist.items.filterIsInstance<PlaylistItemUiModel>()) }

    val state = rememberLazyListState()

    // Remembered so the same callback instance reaches rememberDragDropState on every
    // recomposition.
    val onMove = remember {
        { fromItem: PlaylistItemUiModel, toItem: PlaylistItemUiModel ->
            moveItem(primary, secondary, fromItem, toItem)
        }
    }
    val dragState = rememberDragDropState(state, onMove)

    // Take over the new playlist content once the item count differs and no drag is running.
    if (hasItemCountChanged(playlist, readPlaylistItems(primary), readQueueItems(secondary)) && isNotDragging(dragState)) {
        // This writes state during composition, which schedules another pass. On that pass the
        // counts match, so the block does not repeat.
        setPlaylistItems(primary, playlist.playlists.items.filterIsInstance<PlaylistItemUiModel>())
        setQueueItems(secondary, playlist.inQueuePlaylist.items.filterIsInstance<PlaylistItemUiModel>())
    }

    // The gesture modifier sits on the whole column rather than on each row, so drag start offsets
    // are in column coordinates.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .draggableContainer(dragState, LocalHapticFeedback.current, playlistViewInteraction),
        state = state,
    ) {
        buildPlaylistLazyColumn(playlist, primary, dragState, secondary)
    }

    // Runs once, on the first layout that shows a queue row (the effect starts before the sheet's
    // list is laid out, when no row shows yet), so the index reflects only that layout; it is a
    // position among visible items, not an absolute list index.
    LaunchedEffect(Unit) {
        // Index of the first visible queue item.
        dragState.setInitialIndex(snapshotFlow { state.layoutInfo.visibleItemsInfo.indexOfFirst {
            (it.contentType as? PlaylistItemUiModel)?.section == PlaylistItemUiModel.PlaylistSection.Queue
        } }.first { it >= 0 })
    }
}

/**
 * Wraps a row so it is tracked by item id, and passes the full list and index through to
 * PlaylistListItem.
 */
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
        PlaylistListItem(items, index, isDragging)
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
    // Matching by key, not index, keeps the dragged row marked as dragging while its position
    // changes.
    val dragging = key == dragState.draggingKey
    // Dragged and just-released rows draw above siblings and move by offset only; they skip
    // animateItem so the placement animation does not fight the manual translation.
    val draggingModifier = if (dragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                translationY = dragState.targetOffset
            }
    } else if (key == dragState.lastKey) {
        // The item that was just released animates back into place.
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                // The just-released row follows the animatable's value until it is no longer
                // lastKey.
                translationY = dragState.animatable.value
            }
    } else {
        // Null fade specs leave only placement motion, so rows do not fade in or out when moved
        // between sections.
        Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
    }
    Column(modifier = modifier.then(draggingModifier)) {
        content(dragging)
    }
}

/**
 * Every gesture goes to dragState. A long press starts the drag with haptic feedback, which is
 * skipped when no feedback is given. Both end and cancel go to onDragEnd with the interaction.
 */
private fun Modifier.draggableContainer(
    dragState: DragDropState,
    hapticFeedback: HapticFeedback?,
    viewInteraction: PlaylistInteraction,
): Modifier = this.then(
    pointerInput(dragState) {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                hapticFeedback?.performHapticFeedback(HapticFeedbackType.LongPress)
                dragState.onDragStart(offset)
            },
            onDragEnd = { dragState.onDragEnd(viewInteraction) },
            onDragCancel = { dragState.onDragEnd(viewInteraction) },
            onDrag = { change, dragAmount ->
                change.consume()
                dragState.onDrag(dragAmount, hapticFeedback)
            },
        )
    }
)

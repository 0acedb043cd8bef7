/*
 * Tracks a drag-to-reorder gesture over a lazy list whose items carry a PlaylistItemUiModel as
 * their content type, split into Queue and Playlist sections. onDragStart hit-tests the pointer to
 * pick the dragged item. onDrag adds up the pointer movement and then does one of two things: it
 * swaps the dragged item with the item under its midpoint through onMove, or it sends edge
 * overscroll to dragChannel for auto-scroll. onDragEnd reports the final move to
 * PlaylistInteraction and resets. The drag fields are Compose state, so readers such as
 * targetOffset recompose as they change, and after a drop lastKey and animatable let the dropped
 * item spring back to rest.
 */
package app.playlist.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.progress.PlaylistInteraction
import app.progress.PlaylistItemUiModel
import app.ui.action.AddPlaylistMediaToQueueInput
import app.ui.action.MovePlaylistMediaInput
import app.ui.action.MoveQueueMediaInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class DragDropState(
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: (PlaylistItemUiModel, PlaylistItemUiModel) -> Unit,
) {
    /**
     * Id of the dragged item's model; findDraggedItem matches visible items against it.
     */
    private val draggingKeyState: MutableState<String?> = mutableStateOf(null)
    private val draggingContentState: MutableState<PlaylistItemUiModel?> = mutableStateOf(null)
    private val targetContentState: MutableState<PlaylistItemUiModel?> = mutableStateOf(null)
    /**
     * Index of the dragged item at drag start; onDragEnd passes it as from, with targetIndex as
     * to.
     */
    private val draggingIndexState: MutableState<Int?> = mutableStateOf(null)
    private val targetIndexState: MutableState<Int?> = mutableStateOf(null)
    private val initialIndexState: MutableState<Int?> = mutableStateOf(null)

    /**
     * Total pointer travel along y since onDragStart; positive means downward, which onDrag uses
     * to choose the viewport edge for overscroll.
     */
    private var _dragOffset: Float by mutableFloatStateOf(0f)

    private val dragOffset: Float get() = _dragOffset

    /**
     * Layout offset the dragged item had when the drag started; together with dragOffset it gives
     * where the pointer wants the item.
     */
    private var _itemOffset: Int by mutableIntStateOf(0)

    private val itemOffset: Int get() = _itemOffset

    /**
     * Key of the item still settling after a drop; onDragEnd sets it and clears it when the spring
     * animation finishes.
     */
    private val lastKeyState: MutableState<String?> = mutableStateOf(null)

    private val _dragChannel = Channel<Float>()
    val dragChannel: Channel<Float> get() = _dragChannel

    /**
     * Offset for the dropped item's settle animation; onDragEnd snaps it to the last drag offset
     * and springs it to zero.
     */
    val animatable: Animatable<Float, *> = Animatable(0f)

    val draggingKey: String? get() = draggingKeyState.value
    val draggingContent: PlaylistItemUiModel? get() = draggingContentState.value
    val draggingIndex: Int? get() = draggingIndexState.value
    val initialIndex: Int? get() = initialIndexState.value
    fun setInitialIndex(index: Int?) { initialIndexState.value = index }
    val targetContent: PlaylistItemUiModel? get() = targetContentState.value
    val targetIndex: Int? get() = targetIndexState.value
    val lastKey: String? get() = lastKeyState.value

    /**
     * Translation that keeps the dragged item under the pointer, measured from its current layout
     * slot. Example: the drag started at offset 200 and moved 50 down, and swaps put the item at
     * 260, so the result is 200 + 50 - 260 = -10. It is zero when the item is not visible.
     */
    val targetOffset: Float
        get() = findDraggedItem()
            ?.let { item -> itemOffset + dragOffset - item.offset }
            ?: 0f

    private fun setDragOffset(value: Float) { _dragOffset = value }
    private fun setItemOffset(value: Int) { _itemOffset = value }
    private fun setDraggingKey(value: String?) { draggingKeyState.value = value }
    private fun setDraggingContent(value: PlaylistItemUiModel?) { draggingContentState.value = value }
    private fun setDraggingIndex(value: Int?) { draggingIndexState.value = value }
    private fun setTargetContent(value: PlaylistItemUiModel?) { targetContentState.value = value }
    private fun setTargetIndex(value: Int?) { targetIndexState.value = value }
    private fun setLastKey(value: String?) { lastKeyState.value = value }

    private fun getItemEnd(item: LazyListItemInfo): Int = item.offset + item.size

    /**
     * Any move into the Playlist section is allowed; otherwise both sections must be equal, which
     * also holds when both items are null.
     */
    private fun canMoveTo(
        source: PlaylistItemUiModel?,
        target: PlaylistItemUiModel?,
    ): Boolean = when {
        target?.section == PlaylistItemUiModel.PlaylistSection.Playlist -> true
        source?.section == target?.section -> true
        else -> false
    }

    private fun notifyInteraction(
        playlistInteraction: PlaylistInteraction,
        draggingContent: PlaylistItemUiModel?,
        targetContent: PlaylistItemUiModel?,
        from: Int?,
        to: Int?,
    ) {
        // Skips a drop that never reached a target or that ended at its start index.
        if (draggingContent == null || targetContent == null || from == to) return

        val draggingSection = draggingContent.section
        val targetSection = targetContent.section
        // A Queue item dropped on a Playlist item matches no branch, so such a drop reports
        // nothing.
        when {
            draggingSection == PlaylistItemUiModel.PlaylistSection.Queue &&
                targetSection == PlaylistItemUiModel.PlaylistSection.Queue -> {
                playlistInteraction.onQueueItemMoved.handle(
                    MoveQueueMediaInput(draggingContent.mediaId, targetContent.mediaId)
                )
            }
            draggingSection == PlaylistItemUiModel.PlaylistSection.Playlist &&
                targetSection == PlaylistItemUiModel.PlaylistSection.Playlist -> {
                playlistInteraction.onPlaylistItemMoved.handle(
                    MovePlaylistMediaInput(draggingContent.mediaId, targetContent.mediaId)
                )
            }
            draggingSection == PlaylistItemUiModel.PlaylistSection.Playlist &&
                targetSection == PlaylistItemUiModel.PlaylistSection.Queue -> {
                // Mutates the shared model before the call. the insert index needs initialIndex set through
                // setInitialIndex, or the !! throws.
                draggingContent.section = PlaylistItemUiModel.PlaylistSection.Queue
                playlistInteraction.onPlaylistItemAddedToQueue.handle(
                    AddPlaylistMediaToQueueInput(draggingContent.mediaId, to!! - initialIndex!!)
                )
            }
        }
    }

    /**
     * Searches only the visible items, so it returns null once the dragged item scrolls out of
     * view.
     */
    private fun findDraggedItem(): LazyListItemInfo? {
        return state.layoutInfo.visibleItemsInfo.find { item ->
            val targetContent = item.contentType as? PlaylistItemUiModel
            return@find targetContent?.id == draggingKey
        }
    }

    /**
     * Picks the visible item whose span holds the pointer's y, inclusive at both ends, so a y on a
     * shared edge selects the first match in visible order. If no item matches, nothing is set and
     * draggingKey stays null. initialIndex is not set here.
     */
    fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .find { item ->
                offset.y.toInt() in item.offset..(item.offset + item.size)
            }
            ?.also { item ->
                setDraggingContent(item.contentType as? PlaylistItemUiModel)
                setDraggingKey((item.contentType as? PlaylistItemUiModel)?.id)
            }
            ?.also { item -> setItemOffset(item.offset) }
            ?.also { item -> setDraggingIndex(item.index) }
    }

    /**
     * Reports the drop before clearing the drag state, because notifyInteraction and targetOffset
     * read that state.
     */
    fun onDragEnd(playlistInteraction: PlaylistInteraction) {
        val key = draggingKey

        if (key != null) {
            notifyInteraction(
                playlistInteraction = playlistInteraction,
                draggingContent = draggingContent,
                targetContent = targetContent,
                from = draggingIndex,
                to = targetIndex,
            )

            // Keeps the key for the settle animation, since draggingKey is cleared below.
            setLastKey(draggingKey)

            // Captured now, before the resets below clear draggingKey and itemOffset.
            val dragOffsetEnd = targetOffset

            scope.launch {
                animatable.snapTo(dragOffsetEnd)
                animatable.animateTo(
                    0f,
                    spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 1f),
                )
                setLastKey(null)
            }
        }

        // These resets run right away; the launched animation uses only the captured
        // dragOffsetEnd.
        setDragOffset(0f)
        setItemOffset(0)
        setDraggingKey(null)
        setDraggingContent(null)
        setTargetContent(null)
        setDraggingIndex(null)
        setTargetIndex(null)
    }

    fun onDrag(offset: Offset, hapticFeedback: HapticFeedback?) {
        // Added before the lookup, so travel is still counted while the dragged item is off
        // screen.
        setDragOffset(dragOffset + offset.y)

        val draggingItem = findDraggedItem() ?: return

        // Where the dragged item is drawn: its layout slot plus targetOffset. Example: slot 100,
        // targetOffset 30 and size 80 give start 130, end 210 and middle 170.
        val startOffset = draggingItem.offset + targetOffset
        val endOffset = startOffset + draggingItem.size

        val middleOffset = startOffset + (endOffset - startOffset) / 2

        // The target is a visible item other than the dragged one whose span holds the middle;
        // canMoveTo receives the hovered item first.
        val targetItem = state.layoutInfo.visibleItemsInfo.find { item ->
            middleOffset.toInt() in item.offset..getItemEnd(item) &&
                draggingItem.index != item.index &&
                canMoveTo(item.contentType as? PlaylistItemUiModel,
                    draggingItem.contentType as? PlaylistItemUiModel)
        }

        if (targetItem != null) {
            // Keep the list anchored when the first visible item takes part in the move
            if (draggingItem.index == state.firstVisibleItemIndex ||
                targetItem.index == state.firstVisibleItemIndex) {
                scope.launch {
                    // Scrolls to the current index and offset, re-pinning the list there as the
                    // reorder lands.
                    state.scrollToItem(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
                }
            }

            val draggingContent = draggingItem.contentType as? PlaylistItemUiModel
            val targetContent = targetItem.contentType as? PlaylistItemUiModel

            if (draggingContent != null &&
                targetContent != null) {
                hapticFeedback?.performHapticFeedback(HapticFeedbackType.TextHandleMove)

                // onMove reorders the list, and targetIndex follows each swap, so onDragEnd
                // reports the last one.
                onMove.invoke(draggingContent, targetContent)

                setTargetContent(targetContent)
                setTargetIndex(targetItem.index)
            }
        } else {
            // Distance the dragged item extends past the viewport edge
            val overscroll = when {
                // Dragging down counts only how far the end passes viewportEndOffset, a positive
                // value; dragging up counts only how far the start passes viewportStartOffset, a
                // negative value. Example: an end of 1050 against a viewport end of 1000 sends 50.
                dragOffset > 0 ->
                    (endOffset - state.layoutInfo.viewportEndOffset)
                        .coerceAtLeast(0f)
                dragOffset < 0 ->
                    (startOffset - state.layoutInfo.viewportStartOffset)
                        .coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) {
                // The channel is a rendezvous channel, so trySend delivers only while the loop in
                // rememberDragDropState waits in receive; otherwise the value is dropped and a
                // later drag event sends a new one.
                dragChannel.trySend(overscroll)
            }
        }
    }
}

package com.talviren.player.view.autobinder.mapper

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.talviren.player.utils.getQueueItemSectionSubTitle
import com.talviren.player.utils.getQueueItemSectionTitle
import com.talviren.player.utils.isPersisted
import com.talviren.player.view.R
import com.talviren.player.view.autobinder.extension.addNotNull
import com.talviren.player.view.autobinder.extension.isPaused
import com.talviren.player.view.autobinder.extension.isPlayingOrBuffering
import com.talviren.player.view.binder.model.QueueDto
import com.talviren.player.view.binder.model.queue

/**
 * [QueueMapper] mapper for [QueueDto]
 *
 * Responsible for computing resource needed for the display (for example resources for icon)
 *
 * @param context The context.
 * @param logEnable Specifies if logs should be printed or not.
 *
 * @see QueueDto
 *
 */
class QueueMapper(
    private val context: Context,
    private val logEnable: Boolean = false,
) {
    /**
     * These are created on first use, and one instance is shared by every item that shows it.
     */
    private val playingAnimatedDrawable by lazy {
        AnimatedVectorDrawableCompat.create(context, R.drawable.pv_ic_avd_equalizer)
    }
    private val pausedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.pv_ic_paused)
    }
    private val dragDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.pv_vd_drag)
    }
    private val playerStateInProgressLabel by lazy {
        context.getString(R.string.pv_queue_item_player_state_in_progress_label)
    }
    private val playerStatePausedLabel by lazy {
        context.getString(R.string.pv_queue_item_player_state_paused_label)
    }

    /**
     * Transform a List<QueueItem> to a QueueDto.
     */
    fun from(
        title: CharSequence?,
        items: List<QueueItem>?,
        playbackState: PlaybackStateCompat?,
        sessionFlags: Long?,
    ): QueueDto = queue {
        // A null title becomes an empty string.
        this.title = title ?: EMPTY
        addItems(buildItemList(items, playbackState, sessionFlags))
    }

    private fun buildItemList(
        items: List<QueueItem>?,
        playbackState: PlaybackStateCompat?,
        sessionFlags: Long?,
    ): List<QueueDto.ItemDto> {
        if (items == null) return emptyList()

        // Kotlin's infix `and` binds tighter than `!=`, so this reads as (flags and 0x4) != 0.
        // Null flags count as 0, which leaves every queued item non-draggable.
        val isSessionHandlesQueueCommands = (sessionFlags ?: 0L) and HANDLES_QUEUE_COMMANDS != 0L

        // This drops the items before the start index. For example, with items [A, B, C] and B
        // active, start is 1 and [B, C] remains. With none active and the first persisted item at
        // index 3, start is 2.
        val queueItemsSorted: List<QueueItem> = items.subList(
            findIndexLastPlayedItem(items, playbackState),
            items.size,
        )

        // This is only empty when items is empty, because the start index is always below size
        // otherwise. The guard protects first(), which throws on an empty list.
        if (queueItemsSorted.isEmpty()) {
            return emptyList()
        }

        val result = mutableListOf<QueueDto.ItemDto>()
        // The last played item is shown once, as the leading non-draggable, non-deletable entry.
        // The filters below leave it out of both groups.
        val lastQueueItem = queueItemsSorted.first()

        // All persisted programs, except the last item
        val allProgramsPersistedSorted = queueItemsSorted
            .filter { it.description.extras.isPersisted() && it != lastQueueItem }
        // All restarts, except the last item
        val allRestartSorted = queueItemsSorted
            .filter { !it.description.extras.isPersisted() && it != lastQueueItem }
        // Add last item "NOW"
        result.addNotNull(
            mapItem(
                item = lastQueueItem,
                playbackState = playbackState,
                isDraggable = false,
                isDeleteAllowed = false,
            ),
        )
        // Add section Programs
        result.addNotNull(mapSection(allProgramsPersistedSorted))
        // Add persisted programs
        result.mapItemsAndAddAllNotNull(
            allProgramsPersistedSorted,
            playbackState,
            isSessionHandlesQueueCommands,
        )
        // Add section Restarts
        result.addNotNull(mapSection(allRestartSorted))
        // Add restarts
        result.mapItemsAndAddAllNotNull(
            allRestartSorted,
            playbackState,
            isSessionHandlesQueueCommands,
        )

        return result
    }

    // Returns the index of the active queue item; if there is none,
    // the index just before the first persisted item, or 0.
    private fun findIndexLastPlayedItem(
        queueItemsSorted: List<QueueItem>,
        playbackState: PlaybackStateCompat?,
    ): Int {
        // A null playbackState gives a null active id, so no item matches and the fallback below
        // is used.
        val currentIndex = queueItemsSorted.indexOfFirst { it.queueId == playbackState?.activeQueueItemId }
        return if (currentIndex >= 0) {
            // if a current item was found in the queue use it
            currentIndex
        } else {
            // else find the first persisted item
            val lastPlayedIndex = queueItemsSorted
                .indexOfFirst { it.description.extras.isPersisted() }
                // and take the previous one, else we default on the first...
                .takeIf { it > 0 }?.minus(1) ?: 0
            // prevent use of index -1
            lastPlayedIndex
        }
    }

    /**
     * This returns null when mediaId is null, because requireNotNull throws
     * IllegalArgumentException. The caller then drops the item.
     */
    private fun mapItem(
        item: QueueItem,
        playbackState: PlaybackStateCompat?,
        isDraggable: Boolean,
        isDeleteAllowed: Boolean,
    ): QueueDto.ItemDto.Item? {
        return try {
            val isPlaying = item.isPlayingOrBuffering(playbackState)
            val isPaused = item.isPaused(playbackState)
            with(item.description) {
                QueueDto.ItemDto.Item(
                    queueId = item.queueId,
                    mediaBrowserId = requireNotNull(mediaId),
                    title = title ?: EMPTY,
                    subtitle = subtitle ?: EMPTY,
                    artUri = iconUri?.toString(),
                    isClickable = !isPlaying && !isPaused,
                    isSwipeableToDelete = isDeleteAllowed,
                    isDraggable = isDraggable,
                    isPersisted = item.description.extras.isPersisted(),
                    rightIconDrawable = when {
                        // Priority is playing, then paused, then drag handle. A playing item never
                        // shows the drag icon, even when it is draggable.
                        isPlaying -> playingAnimatedDrawable
                        isPaused -> pausedDrawable
                        isDraggable -> dragDrawable
                        else -> null
                    },
                    rightIconText = when {
                        isPlaying -> playerStateInProgressLabel
                        isPaused -> playerStatePausedLabel
                        else -> null
                    },
                )
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Logging is opt-in. The failure is otherwise silent, and the item is skipped.
            if (logEnable) {
                Log.w(LOG_TAG, "Error when mapping queue item from mediaSession=$item", illegalArgumentException)
            }
            null
        }
    }

    private fun MutableList<QueueDto.ItemDto>.mapItemsAndAddAllNotNull(
        queueItems: List<QueueItem>,
        playbackState: PlaybackStateCompat?,
        isSessionHandlesQueueCommands: Boolean,
    ) {
        // Only each group's last item may be deleted. Draggability depends only on the session
        // flag.
        queueItems.forEach { queueItem ->
            addNotNull(
                mapItem(
                    item = queueItem,
                    playbackState = playbackState,
                    isDraggable = isSessionHandlesQueueCommands,
                    isDeleteAllowed = queueItem == queueItems.last(),
                ),
            )
        }
    }

    /**
     * This returns null for an empty group, or when the first item has no section title, so no
     * header is added. The section's values come only from its first item.
     */
    private fun mapSection(queueItems: List<QueueItem>): QueueDto.ItemDto.Section? {
        val firstItem = queueItems.firstOrNull()
        val rawTitle = firstItem?.description?.extras?.getQueueItemSectionTitle()
        return when {
            firstItem != null && rawTitle != null -> {
                QueueDto.ItemDto.Section(
                    title = rawTitle,
                    subTitle = firstItem.description.extras.getQueueItemSectionSubTitle() ?: EMPTY,
                )
            }
            else -> null
        }
    }

    companion object {
        private const val HANDLES_QUEUE_COMMANDS = 0x4L
        private val LOG_TAG = QueueMapper::class.java.simpleName
        private const val EMPTY = ""
    }
}

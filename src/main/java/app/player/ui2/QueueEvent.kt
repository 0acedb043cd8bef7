/*
 * Moves name the dragged item and the item whose place it takes, both by media id; adding uses an
 * index.
 */
package app.player.ui2

/**
 * Drag-and-drop edits of the playlist view: add a playlist item to the queue at a position, or
 * move an item within the queue or within the playlist.
 */
sealed interface QueueEvent {
    data class AddPlaylistMediaToQueue(val mediaId: String, val indexToInsert: Int) : QueueEvent
    data class MoveQueueMedia(val mediaId: String, val replaceQueueMediaId: String) : QueueEvent
    data class MovePlaylistMedia(val mediaId: String, val replacePlaylistMediaId: String) : QueueEvent
}

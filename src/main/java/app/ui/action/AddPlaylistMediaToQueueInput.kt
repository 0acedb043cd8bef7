/*
 * Media id and queue insert position consumed by AddPlaylistMediaToQueueHandler.
 */
package app.ui.action

data class AddPlaylistMediaToQueueInput(
    val mediaId: String,
    val indexToInsert: Int,
)

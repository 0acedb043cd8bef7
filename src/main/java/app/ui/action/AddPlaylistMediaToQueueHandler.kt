/*
 * Turns an add-to-queue input into a QueueEvent.AddPlaylistMediaToQueue carrying the media id and
 * insert index, then passes it to the playlist handler.
 */
package app.ui.action

import app.player.ui2.QueueEvent
import app.progress.ActionHandler

class AddPlaylistMediaToQueueHandler(
    private val playlistActionHandler: PlaylistActionHandler,
) : ActionHandler<AddPlaylistMediaToQueueInput> {

    override fun handle(input: AddPlaylistMediaToQueueInput) {
        val event = QueueEvent.AddPlaylistMediaToQueue(input.mediaId, input.indexToInsert)

        playlistActionHandler.handleEvent(event)
    }
}

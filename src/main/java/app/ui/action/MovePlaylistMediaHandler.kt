/*
 * Adapts MovePlaylistMediaInput to the ActionHandler interface by turning its two ids into a
 * QueueEvent.MovePlaylistMedia for PlaylistActionHandler.
 */
package app.ui.action

import app.player.ui2.QueueEvent
import app.progress.ActionHandler

class MovePlaylistMediaHandler(private val playlistActionHandler: PlaylistActionHandler) :
    ActionHandler<MovePlaylistMediaInput> {

    override fun handle(input: MovePlaylistMediaInput) {
        movePlaylistMedia(input)
    }

    fun movePlaylistMedia(
        input: MovePlaylistMediaInput
    ) {
        // This call returns as soon as the event is handed over, because PlaylistActionHandler
        // runs the move on its own coroutine.
        playlistActionHandler.handleEvent(
            QueueEvent.MovePlaylistMedia(
                input.mediaId, input.replacePlaylistMediaId
            )
        )
    }
}

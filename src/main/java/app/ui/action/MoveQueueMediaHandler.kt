/*
 * Adapts MoveQueueMediaInput to ActionHandler by passing both ids as a QueueEvent.MoveQueueMedia
 * to PlaylistActionHandler, so handle returns before the move completes.
 */
package app.ui.action

import app.player.ui2.QueueEvent
import app.progress.ActionHandler

class MoveQueueMediaHandler(private val playlistActionHandler: PlaylistActionHandler) :
    ActionHandler<MoveQueueMediaInput> {

    override fun handle(input: MoveQueueMediaInput) {
        moveQueueMedia(input)
    }

    fun moveQueueMedia(input: MoveQueueMediaInput) {
        playlistActionHandler.handleEvent(
            QueueEvent.MoveQueueMedia(
                input.mediaId, input.replaceQueueMediaId
            )
        )
    }
}

/*
 * Routes queue and playlist events to use cases: handleEvent launches a coroutine from actionScope
 * and picks the use case by the event's type, passing along the event's two fields.
 */
package app.ui.action

import app.playback.QueueRenderer
import app.playback.RemoveFromQueueUseCase
import app.playback.RenderContentUseCase
import app.player.ui2.QueueEvent
import kotlinx.coroutines.launch

class PlaylistActionHandler(
    private val actionScope: ClientConfig,
    private val addPlaylistMediaToQueueUseCase: QueueRenderer,
    private val moveQueueMediaUseCase: RemoveFromQueueUseCase,
    private val movePlaylistMediaUseCase: RenderContentUseCase,
) {
    /**
     * This method returns before the use case runs, and each call launches its own coroutine, so
     * the method itself does not wait between events sent one after another.
     */
    fun handleEvent(playlistViewEvent: QueueEvent) {
        actionScope.launch {
            // AddPlaylistMediaToQueue carries an insert index to renderQueueItem, while each move
            // event passes a media id and the id it replaces.
            when (playlistViewEvent) {
                is QueueEvent.AddPlaylistMediaToQueue -> addPlaylistMediaToQueueUseCase.renderQueueItem(
                    playlistViewEvent.mediaId, playlistViewEvent.indexToInsert
                )
                is QueueEvent.MoveQueueMedia -> moveQueueMediaUseCase.removeFromQueue(
                    playlistViewEvent.mediaId, playlistViewEvent.replaceQueueMediaId
                )
                is QueueEvent.MovePlaylistMedia -> movePlaylistMediaUseCase.render(
                    playlistViewEvent.mediaId, playlistViewEvent.replacePlaylistMediaId
                )
            }
        }
    }
}

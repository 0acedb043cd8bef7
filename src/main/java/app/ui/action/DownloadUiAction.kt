/*
 * Sends a download request for a media id to the player event handler from a coroutine on the
 * injected scope.
 */
package app.ui.action

import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.UiAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class DownloadUiAction(
    private val mediaId: String,
    private val playerEventHandler: PlayerEventHandler,
    private val coroutineScope: CoroutineScope,
) : UiAction {

    override fun execute() {
        // execute returns before delivery; if the scope is already cancelled, the event is never
        // sent.
        coroutineScope.launch {
            val event = PlayerEvent.UserEvent.MediaActionEvent.DownloadEvent(mediaId = mediaId)
            playerEventHandler.onEvent(event)
        }
    }
}

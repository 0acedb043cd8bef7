/*
 * Wraps a share request as a UiAction that sends a ShareEvent with the id to the player event
 * handler each time it executes.
 */
package app.ui.action

import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.UiAction

data class ShareUiAction(private val id: String, private val playerEventHandler: PlayerEventHandler) : UiAction {
    override fun execute() {
        playerEventHandler.onEvent(PlayerEvent.UserEvent.MediaActionEvent.ShareEvent(id))
    }
}

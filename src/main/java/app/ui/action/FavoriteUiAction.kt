/*
 * Wraps a favorite request as a UiAction whose execute passes the media id, params and analytics
 * unchanged inside a FavoriteEvent to the player event handler.
 */
package app.ui.action

import app.player.Analytics
import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.UiAction

data class FavoriteUiAction(
    private val mediaId: String,
    private val params: Map<*, *>?,
    private val analytics: Analytics?,
    private val playerEventHandler: PlayerEventHandler,
) : UiAction {
    override fun execute() {
        playerEventHandler.onEvent(PlayerEvent.UserEvent.MediaActionEvent.FavoriteEvent(mediaId, params, analytics))
    }
}

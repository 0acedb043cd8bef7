package app.ui.action

import app.player.Analytics
import app.player.ui2.PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.UiAction

/**
 * Wraps a favorite request as a player event; params and analytics may be null and are passed on
 * unchanged.
 */
data class FavoriteUiAction(
    private val mediaId: String,
    private val params: Map<String, Any?>?,
    private val analytics: Analytics?,
    private val playerEventHandler: PlayerEventHandler,
) : UiAction {
    override fun execute() {
        playerEventHandler.handle(PlayerEvent.UiEvent.UserAction.FavoriteEvent(mediaId, params, analytics))
    }
}

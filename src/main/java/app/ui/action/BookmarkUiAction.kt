/*
 * Holds a bookmark request; execute builds a BookmarkEvent from the stored id, params and
 * analytics and sends it to the player handler.
 */
package app.ui.action

import app.player.Analytics
import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.UiAction

data class BookmarkUiAction(
    private val mediaId: String,
    private val params: Map<*, *>?,
    private val analytics: Analytics?,
    private val playerEventHandler: PlayerEventHandler,
) : UiAction {

    /**
     * Runs synchronously; each call sends a fresh event, so two calls send two.
     */
    override fun execute() {
        val event = PlayerEvent.UserEvent.MediaActionEvent.BookmarkEvent(
            mediaId = mediaId,
            params = params,
            analytics = analytics
        )

        playerEventHandler.onEvent(event)
    }
}

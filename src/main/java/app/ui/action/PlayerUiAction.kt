/*
 * Wraps any prebuilt PlayerViewEvent as a UiAction, and execute sends that same event each time it
 * runs.
 */
package app.ui.action

import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.UiAction

data class PlayerUiAction(
    private val handler: PlayerEventHandler,
    private val event: PlayerEvent,
) : UiAction {
    override fun execute() = handler.onEvent(event)
}

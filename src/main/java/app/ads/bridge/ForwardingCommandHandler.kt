/*
 * Passes each new PlayerActions value to both the AppConfig player wrapper and the custom-command
 * flow provider, so the two act on the same set of actions.
 */
package app.ads.bridge

import playback.Formatter
import app.mediasession.CustomCommandFlowProvider
import app.player.actions.AppConfig
import app.player.PlayerActions

internal class ForwardingCommandHandler(
    private val rfForwardingPlayer: AppConfig,
    private val mediaCustomCommandRepository: CustomCommandFlowProvider,
) : Formatter {
    override fun setCurrentPlayerActions(currentPlayerActions: PlayerActions) {
        rfForwardingPlayer.setCurrentPlayerActions(currentPlayerActions)
        mediaCustomCommandRepository.setCurrentPlayerActions(currentPlayerActions)
    }
}

package app.ads.bridge

import app.callbacks.Formatter
import app.mediasession.CustomCommandFlowProvider
import app.forwarding.AppConfig
import app.player.PlayerActions

internal class ForwardingCommandHandler(
    private val rfForwardingPlayer: AppConfig,
    private val mediaCustomCommandRepository: CustomCommandFlowProvider,
) : Formatter {
    /**
     * Both listeners receive the same actions in this order, so the forwarding player sees each
     * change before the command repository does.
     */
    override fun onPlayerActionsChanged(currentPlayerActions: PlayerActions) {
        rfForwardingPlayer.onPlayerActionsChanged(currentPlayerActions)
        mediaCustomCommandRepository.onPlayerActionsChanged(currentPlayerActions)
    }
}

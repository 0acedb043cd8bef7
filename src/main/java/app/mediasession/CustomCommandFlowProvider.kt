/*
 * Turns the player's current actions into media-session command buttons and publishes them as a
 * flow. Each setCurrentPlayerActions call launches a coroutine on the injected scope that maps the
 * actions with CustomCommandMapper and emits the resulting list. defaultCommands builds the
 * backward-then-forward pair without touching the flow.
 */
package app.mediasession

import androidx.media3.session.CommandButton
import playback.Formatter
import app.player.PlayerActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CustomCommandFlowProvider(
    private val coroutineScope: CoroutineScope,
    private val mediaCustomCommandMapper: CustomCommandMapper
) : Formatter {
    /**
     * No replay and no buffer, so a list emitted while nobody collects is dropped, and a late
     * collector misses earlier lists.
     */
    private val commandFlow = MutableSharedFlow<List<CommandButton>>()

    fun getCommandFlow(): Flow<List<CommandButton>> {
        return commandFlow
    }

    fun defaultCommands(): List<CommandButton> {
        return listOf(
            stepBackwardCommand(),
            stepForwardCommand()
        )
    }

    override fun setCurrentPlayerActions(currentPlayerActions: PlayerActions) {
        coroutineScope.launch {
            commandFlow.emit(mediaCustomCommandMapper.mapToMediaActions(currentPlayerActions))
        }
    }
}

package app.usecase

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.PlayerState
import repository.PlayerStateUpdatesRepository

class PlayerStateFlowBuilder(
    private val playerStateUpdatesRepository: PlayerStateUpdatesRepository,
) {

    private class PlayerStateMapFlow(private val upstream: Flow<StateUpdate>) :
        Flow<PlayerState> {
        /**
         * Map each [StateUpdate.PlayerState] update to the [PlayerState] it carries
         */
        override suspend fun collect(collector: FlowCollector<PlayerState>) {
            // The unchecked cast assumes the repository only ever emits StateUpdate.PlayerState;
            // any other StateUpdate throws ClassCastException and ends the collection.
            upstream.collect { value: StateUpdate ->
                collector.emit((value as StateUpdate.PlayerState).playerState)
            }
        }
    }

    private class PlayerStateExcludeFlow(private val upstream: Flow<PlayerState>) :
        Flow<PlayerState> {
        /**
         * Exclude [PlayerState.Player.Idle] from the stream
         */
        override suspend fun collect(collector: FlowCollector<PlayerState>) {
            upstream.collect { value: PlayerState ->
                if (value !is PlayerState.Player.Idle) {
                    collector.emit(value)
                }
            }
        }
    }

    private class PlayerStateFilterFlow(private val upstream: Flow<PlayerState>) :
        Flow<PlayerState.Player> {
        /**
         * Keep only [PlayerState.Player] states
         */
        override suspend fun collect(collector: FlowCollector<PlayerState.Player>) {
            upstream.collect { value: PlayerState ->
                if (value is PlayerState.Player) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Stages run map, then drop Idle, then keep only Player, so a non-Player PlayerState never
     * reaches the collector and Idle is never emitted.
     */
    fun build(): Flow<PlayerState.Player> = PlayerStateFilterFlow(
        PlayerStateExcludeFlow(
            PlayerStateMapFlow(
                playerStateUpdatesRepository.updates(),
            ),
        ),
    )
}

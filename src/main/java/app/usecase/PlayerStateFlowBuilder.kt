package app.usecase

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.builder.MediaPlayerState
import app.repository.PlayerStateUpdatesRepository

class PlayerStateFlowBuilder(
    private val playerStateUpdatesRepository: PlayerStateUpdatesRepository,
) {

    private class PlayerStateMapFlow(private val upstream: Flow<StateUpdate>) :
        Flow<MediaPlayerState> {
        /**
         * Map each [StateUpdate.Player] update to the [MediaPlayerState] it carries
         */
        override suspend fun collect(collector: FlowCollector<MediaPlayerState>) {
            // The unchecked cast assumes the repository only ever emits StateUpdate.Player;
            // any other StateUpdate throws ClassCastException and ends the collection.
            upstream.collect { value: StateUpdate ->
                collector.emit((value as StateUpdate.Player).playerState)
            }
        }
    }

    private class PlayerStateExcludeFlow(private val upstream: Flow<MediaPlayerState>) :
        Flow<MediaPlayerState> {
        /**
         * Exclude [MediaPlayerState.Idle] from the stream
         */
        override suspend fun collect(collector: FlowCollector<MediaPlayerState>) {
            upstream.collect { value: MediaPlayerState ->
                if (value !is MediaPlayerState.Idle) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Stages run map, then drop Idle, so Idle is never emitted.
     */
    fun build(): Flow<MediaPlayerState> = PlayerStateExcludeFlow(
        PlayerStateMapFlow(
            playerStateUpdatesRepository.observePlayerState(),
        ),
    )
}

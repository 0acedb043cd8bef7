/*
 * In-memory event bus over a MutableSharedFlow. report suspends until every current collector has
 * received the failure, and a failure reported while nothing is collecting is lost.
 */
package app.media2

import domain.PlayerEventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import playback.error.PlaybackFailure

/**
 * The player's failure stream: use cases report failures here, observers collect them.
 */
class ActionResultMessagePusher : PlayerEventRepository {
    private val events = MutableSharedFlow<PlaybackFailure>()

    override suspend fun report(event: PlaybackFailure) {
        events.emit(event)
    }

    /**
     * asSharedFlow exposes a read-only view, so collectors cannot emit.
     */
    override fun observeEvents(): Flow<PlaybackFailure> = events.asSharedFlow()
}

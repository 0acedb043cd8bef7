/*
 * Failures go in through a suspending report call and come out as a flow that observers collect.
 */
package domain

import kotlinx.coroutines.flow.Flow
import playback.error.PlaybackFailure

/**
 * Failures reported by the player use cases, for whoever observes them.
 */
interface PlayerEventRepository {
    suspend fun report(event: PlaybackFailure)
    fun observeEvents(): Flow<PlaybackFailure>
}

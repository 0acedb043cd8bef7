/*
 * Reads the playback queue once or as a flow, turning any thrown failure into a reported playlist
 * error plus an empty result.
 */
package app.playback

import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError
import domain.PlayerQueueRepository

class PlayerQueueReader(
    private val playerQueueRepository: PlayerQueueRepository,
    private val reportErrorUseCase: ReportEventUseCase,
) {
    suspend fun fetchQueue() = runCatching {
        playerQueueRepository.getQueue()
    }.getOrElse {
        runBlocking {
            reportErrorUseCase.reportEvent(PlaybackError.PlaylistOperationError.GetError(it))
        }
        emptyList()
    }

    /**
     * Only failures thrown while obtaining the flow are caught; errors raised later during
     * collection reach the collector.
     */
    fun queueFlow() = kotlin.runCatching {
        playerQueueRepository.observeQueue()
    }.getOrElse {
        runBlocking {
            reportErrorUseCase.reportEvent(PlaybackError.PlaylistOperationError.ObserveError(it))
        }
        emptyFlow()
    }
}

/*
 * Logs a playback error and sends it to PlayerEventRepository, catching any failure from logging
 * or reporting and logging a second message instead of rethrowing.
 */
package app.playback

import logging.Mapper
import domain.PlayerEventRepository
import playback.error.PlaybackError

class ReportEventUseCase(
    private val playerEventRepository: PlayerEventRepository,
    private val logger: Mapper,
) {
    suspend fun reportEvent(playbackError: PlaybackError) {
        kotlin.runCatching {
            logger.log("Reporting : $playbackError")
            playerEventRepository.report(playbackError)
        }.onFailure {
            logger.log("Error while reporting : $playbackError")
        }
    }
}

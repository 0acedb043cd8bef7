/*
 * Builds duration-based playback info for one content id by combining a listening-progress model
 * from the DslFactory with the current player state. Each buildProgress call reads the repository
 * afresh, so the result reflects the player state at call time.
 */
package app.layout5

import app.builder.DslFactory
import app.builder.PlaybackInfo
import app.builder.ContentPlaybackState
import app.repository.PlayerStateRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ProgressItemFactory(
    private val modelsFactory: DslFactory,
    private val playerStateRepository: PlayerStateRepository
) {
    private fun createPlayerState(expressionId: String): ContentPlaybackState =
        PlaybackStateMapper().toPlayerState(
            contentId = expressionId,
            playerState = playerStateRepository.getCurrentState(),
        )

    fun buildProgress(
        durationInSeconds: Long,
        expressionId: String
    ): PlaybackInfo.DurationInfo {
        // The progress model needs no extra configuration here.
        val progress = modelsFactory.listeningProgressMapper { }
        // The seconds become a Duration, so 90 becomes 1m 30s.
        return PlaybackInfo.DurationInfo(
            progress = progress.toProgressItem(expressionId, durationInSeconds.toDuration(DurationUnit.SECONDS)),
            contentPlaybackState = createPlayerState(expressionId)
        )
    }
}

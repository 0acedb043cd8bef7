package app.layout5

import app.builder.ModelsFactory
import app.builder.PlayerState
import app.builder.ProgressModel
import app.repository.PlayerStateRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ProgressItemFactory(
    private val modelsFactory: ModelsFactory,
    private val playerStateRepository: PlayerStateRepository
) {
    /**
     * Reads the current play state on every call, so each progress model holds a snapshot taken at
     * build time.
     */
    private fun createPlayerState(expressionId: String): PlayerState =
        PlaybackStateMapper().toPlayerState(
            assetId = expressionId,
            playState = playerStateRepository.getCurrentState(),
        )

    fun buildProgress(
        durationInSeconds: Long,
        expressionId: String
    ): ProgressModel.DurationInfo {
        // The progress model needs no extra configuration here.
        val progress = modelsFactory.progress { }
        // The duration is given in whole seconds, for example 90 becomes 1 minute 30 seconds.
        return ProgressModel.DurationInfo(
            progress = progress.toProgressItem(expressionId, durationInSeconds.toDuration(DurationUnit.SECONDS)),
            playerState = createPlayerState(expressionId)
        )
    }
}

/*
 * Builds a full view of one diffusion from several sources: favorite flag, download status, saved
 * playback history, progress and whether the player is playing it. invoke looks each up by the
 * diffusion id and returns a copy with those fields set. The history and player lookups turn any
 * thrown error into null, so that source failing leaves playback null or isPlaying false instead
 * of failing the whole call.
 */
package com.talviren.domain.diffusionupdates

import com.talviren.domain.content.usecase.GetExpressionDownloadStatusUseCase
import com.talviren.domain.content.usecase.GetExpressionProgressUseCase
import com.talviren.domain.content.usecase.IsExpressionFavoriteStatusUseCase
import android.support.v4.media.session.PlaybackStateCompat
import diffusion.DiffusionEntity
import com.talviren.domain.history.DiffusionHistoryRepository
import javax.inject.Inject
import dh.DiffusionPlaybackEntity
import com.talviren.domain.player.repository.PlayerRepository
import player.PlayerStateEntity

class ConsolidateDiffusionUseCase @Inject constructor(
    private val getExpressionFavoriteStatus: IsExpressionFavoriteStatusUseCase,
    private val getExpressionDownloadStatusUseCase: GetExpressionDownloadStatusUseCase,
    private val getExpressionProgressUseCase: GetExpressionProgressUseCase,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val playerRepository: PlayerRepository,
    private val isPlayerStateForDiffusionUseCase: IsPlayerStateForDiffusionUseCase,
) {
    suspend operator fun invoke(diffusion: DiffusionEntity): DiffusionEntity {
        val isFavorite = getExpressionFavoriteStatus(diffusion.id)
        val expressionDownloadStatusEntity =
            getExpressionDownloadStatusUseCase(diffusion.id)
        val diffusionPlaybackEntity = getDiffusionHistoryEntity(diffusion)
        val expressionProgress = getExpressionProgressUseCase(diffusion.id, diffusion.sizeOf())

        // isPlaying is true only when a player state exists, belongs to this diffusion and equals
        // STATE_PLAYING; a paused state for the same diffusion gives false.
        return diffusion.copy(
            isFavorite = isFavorite,
            isPlaying = getCurrentPlayerStateForDiffusion(diffusion)?.state == PlaybackStateCompat.STATE_PLAYING,
            playback = diffusionPlaybackEntity,
            downloadState = expressionDownloadStatusEntity,
            progress = expressionProgress
        )
    }

    /**
     * Any exception from the repository gives null playback rather than propagating.
     */
    private suspend fun getDiffusionHistoryEntity(diffusion: DiffusionEntity): DiffusionPlaybackEntity? =
        kotlin.runCatching { diffusionHistoryRepository.getPlayback(diffusion.id) }.getOrNull()

    // The current player state, only when it belongs to this diffusion
    private fun getCurrentPlayerStateForDiffusion(diffusion: DiffusionEntity): PlayerStateEntity? =
        kotlin.runCatching {
            // No player state, a state for another diffusion, or a thrown error all give null.
            playerRepository.getPlayerState()
                ?.takeIf { playerState -> isPlayerStateForDiffusionUseCase.isPlayerStateForDiffusion(diffusion, playerState) }
        }.getOrNull()
}

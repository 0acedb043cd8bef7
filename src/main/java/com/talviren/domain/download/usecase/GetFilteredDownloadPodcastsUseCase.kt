/*
 * Loads the downloads with one status a single time and enriches each with its stored playback
 * entry and, when it is the player's current item, the player state. invoke fetches the list, then
 * addProgressAndPlayerState performs both lookups for each podcast in turn.
 */
package com.talviren.domain.download.usecase

import com.talviren.domain.download.model.DownloadDataStatus
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.history.DiffusionHistoryRepository
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.repository.PlayerRepository
import javax.inject.Inject

/**
 * UseCase use to retrieve a list of [DownloadPodcastEntity] for a given status.
 */
class GetFilteredDownloadPodcastsUseCase @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val playerRepository: PlayerRepository,
) {
    /**
     * Failures in either lookup leave that field null rather than failing the whole list.
     */
    private suspend fun addProgressAndPlayerState(podcast: DownloadPodcastEntity): DownloadPodcastEntity {
        // Get the current player state and the progress from the diffusion history
        val diffusionPlayer = getCurrentPlayerState(podcast)
        val diffusionHistoryEntity = getProgress(podcast)
        val newPodcast = podcast.copy(diffusionHistoryEntity = diffusionHistoryEntity, playerStateEntity = diffusionPlayer)
        return newPodcast
    }

    /**
     * The player state is read again for every podcast, so one call can see different states
     * across items.
     */
    private fun getCurrentPlayerState(podcast: DownloadPodcastEntity) = runCatching {
        val playerState = playerRepository.getPlayerState()
        when (playerState?.uuid == podcast.id) {
            true -> playerState
            else -> null
        }
    }.getOrNull()

    /**
     * Any exception from the history lookup becomes a null progress.
     */
    private suspend fun getProgress(podcast: DownloadPodcastEntity) = runCatching {
        diffusionHistoryRepository.getPlayback(podcast.id)
    }.getOrNull()

    /**
     * Only a failure of getAll itself surfaces as a failed Result.
     */
    suspend operator fun invoke(status: DownloadDataStatus): Result<List<DownloadPodcastEntity>> = runCatching {
        val podcasts = downloadRepository.getAll(arrayOf(status)).map {
            addProgressAndPlayerState(it)
        }
        podcasts
    }
}

/*
 * Builds a live list of downloaded podcasts, each merged with its matching diffusion history entry
 * and, for the one loaded in the player, the player state. The list is recomputed whenever the
 * downloads, the history or a changed player state emits.
 */
package com.talviren.domain.download.usecase

import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.history.DiffusionHistoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.repository.PlayerRepository
import javax.inject.Inject

/**
 * UseCase used to retrieve a [DownloadPodcastEntity] list flow.
 */
class GetDownloadPodcastsUseCase @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val playerRepository: PlayerRepository,
) {

    /**
     * Observes download podcasts with their diffusion history and player state.
     */
    operator fun invoke(): Flow<List<DownloadPodcastEntity>> {
        // combine emits nothing until all three flows have emitted once, then rebuilds the whole
        // list on each new value from any of them; mapNotNull drops null download entries.
        return combine(
            downloadRepository.getAllAsFlow(),
            diffusionHistoryRepository.history(),
            playerRepository.getPlayerStateAsFlow().distinctUntilChanged(),
        ) { downloads, histories, playerState ->
            downloads.mapNotNull { downloadPodcast ->
                downloadPodcast?.let {
                    // Attach history or not
                    val diffusionHistoryEntity = histories.firstOrNull { diffusionHistory ->
                        diffusionHistory.id == downloadPodcast.id
                    }
                    downloadPodcast.copy(
                        diffusionHistoryEntity = diffusionHistoryEntity,
                        playerStateEntity = when (playerState?.uuid) {
                            // Player state is attached only when its uuid equals this download's
                            // id; with the player on id A, download A gets the state and download
                            // B gets null.
                            downloadPodcast.id -> playerState
                            else -> null
                        },
                    )
                }
            }
        }
    }
}

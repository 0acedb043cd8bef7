/*
 * Resumes a media where the listener left off. The listening history is narrowed to unfinished
 * items, and the matching item's position goes into the options passed to prepare; play is called
 * only after that. Any failure along the way, including a missing match, ends as a failed Result
 * rather than a thrown exception.
 */
package com.talviren.domain.player.usecase

import at.Duration
import com.talviren.domain.history.usecase.GetListeningHistoryUseCase
import javax.inject.Inject
import listening.ListeningHistory.ListeningHistoryItem
import mediaprogress.IsMediaFinishedUseCase
import player.PlayerOptionsBuilder
import com.talviren.domain.player.repository.PlayerRepository

/**
 * Use case retrieving the unfinished [ListeningHistoryItem] linked to the provided mediaId and
 * preparing the player with it before starting playback.
 *
 */
class PlayerPrepareRecentListeningUseCase @Inject constructor(
    private val getListeningHistoryUseCase: GetListeningHistoryUseCase,
    private val isMediaFinishedUseCase: IsMediaFinishedUseCase,
    private val playerRepository: PlayerRepository,
    private val playerOptionsBuilder: PlayerOptionsBuilder,
) {

    suspend operator fun invoke(mediaId: String) = runCatching {
        // Keeps the first unfinished item whose mediaId is contained in the requested id. If there
        // is none, first throws NoSuchElementException and the Result fails.
        val listeningItem = getListeningHistoryUseCase().getOrThrow()
            .filter { listeningHistoryItem -> isUnfinished(listeningHistoryItem) }
            .first { listeningHistoryItem -> mediaId.contains(listeningHistoryItem.mediaId) }

        // Without a current media this throws IllegalArgumentException, so nothing is prepared or
        // played.
        requireNotNull(playerRepository.currentMedia)

        playerRepository.prepare(
            media = mediaId,
            playerOptions = playerOptionsBuilder.build(
                initialPosition = listeningItem.position,
            ),
        )
        playerRepository.play(mediaId)
    }

    // Both checks are evaluated before being combined.
    private fun isUnfinished(listeningHistoryItem: ListeningHistoryItem): Boolean {
        // An item with zero duration is never treated as unfinished, whatever its position.
        val hasDuration = listeningHistoryItem.duration > Duration.ZERO
        val isNotFinished = isMediaFinishedUseCase(
            listeningHistoryItem.position,
            listeningHistoryItem.duration,
        ).not()
        return hasDuration && isNotFinished
    }
}

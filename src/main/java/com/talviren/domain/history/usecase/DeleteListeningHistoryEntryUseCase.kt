/*
 * Deletes one history entry by id, first from the diffusion history and then from the listening
 * history.
 */
package com.talviren.domain.history.usecase

import com.talviren.domain.history.DiffusionHistoryRepository
import javax.inject.Inject
import com.talviren.domain.history.ListeningHistoryRepository

class DeleteListeningHistoryEntryUseCase @Inject constructor(
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val listeningHistoryRepository: ListeningHistoryRepository,
) {
    suspend operator fun invoke(entryId: String) {
        // Each step wraps its own failure in runCatching, so a failed local delete still lets the
        // remote delete run, and the caller never sees an error.
        deleteLocalEntry(entryId)
        deleteRemoteEntry(entryId)
    }

    private suspend fun deleteLocalEntry(entryId: String) {
        runCatching {
            diffusionHistoryRepository.deleteDiffusionHistoryEntry(entryId)
        }
    }

    private suspend fun deleteRemoteEntry(entryId: String) {
        runCatching {
            listeningHistoryRepository.deleteListeningHistoryEntry(entryId)
        }
    }
}

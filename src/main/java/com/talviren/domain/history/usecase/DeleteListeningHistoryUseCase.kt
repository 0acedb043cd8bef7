/*
 * Wipes the diffusion history and the stored listening sync time, each guarded separately so one
 * failure doesn't skip the other or reach the caller.
 */
package com.talviren.domain.history.usecase

import com.talviren.domain.history.DiffusionHistoryRepository
import javax.inject.Inject
import com.talviren.domain.history.ListeningHistorySyncTimeRepository

class DeleteListeningHistoryUseCase @Inject constructor(
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val listeningHistorySyncTimeRepository: ListeningHistorySyncTimeRepository,
) {
    suspend operator fun invoke() {
        runCatching { diffusionHistoryRepository.clearDiffusionHistory() }
        runCatching { listeningHistorySyncTimeRepository.clear() }
    }
}

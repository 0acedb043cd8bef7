/*
 * Reads the locally stored progress updates and sorts them newest first by update time, returning
 * an empty list if the repository call throws.
 */
package app.usecase

import app.builder.ContentUpdate.ProgressUpdate
import app.repository.LocalListeningHistoryRepository

class GetListeningHistoryUseCase(
    private val localListeningHistoryRepository: LocalListeningHistoryRepository,
) {

    suspend fun getListeningHistory(): List<ProgressUpdate> = runCatching {
        localListeningHistoryRepository.getProgressUpdates().sortedByDescending {
            it.updateTime
        }
    }.getOrElse { emptyList() }
}

/*
 * Fetches listening history from the remote repository, turning any thrown exception into a failed
 * Result instead of propagating it.
 */
package app.usecase

import app.builder.ContentUpdate
import app.repository.RemoteListeningHistoryRepository

class RemoteListeningHistoryUseCase(
    private val remoteListeningHistoryRepository: RemoteListeningHistoryRepository,
) {
    suspend fun getRemoteListeningHistory(): Result<List<ContentUpdate>> =
        runCatching {
            remoteListeningHistoryRepository.fetchHistory()
        }
}

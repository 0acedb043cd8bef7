package app.usecase

import yf.RemoteListeningHistoryRepository

class RemoteListeningHistoryUseCase(
    private val remoteListeningHistoryRepository: RemoteListeningHistoryRepository,
) {
    /**
     * Any exception from the repository, cancellation included, is returned as a failed Result
     * instead of being thrown.
     */
    suspend fun getRemoteListeningHistory(): Result<List<*>> =
        runCatching {
            remoteListeningHistoryRepository.fetchHistory()
        }
}

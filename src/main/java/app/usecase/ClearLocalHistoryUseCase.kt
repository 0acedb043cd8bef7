/*
 * Clears the locally stored listening history, returning a failed Result instead of throwing if
 * clearing fails.
 */
package app.usecase

import app.repository.LocalListeningHistoryRepository

class ClearLocalHistoryUseCase(
    private val localListeningHistoryRepository: LocalListeningHistoryRepository,
) {
    suspend fun deleteLocalHistory(): Result<Unit> = runCatching { localListeningHistoryRepository.clearHistory() }
}

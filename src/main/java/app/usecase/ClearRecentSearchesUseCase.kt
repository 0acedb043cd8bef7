package app.usecase

import app.repository.RecentSearchRepository

/**
 * Use case to clear the recent searches.
 */
class ClearRecentSearchesUseCase(
    private val recentSearchRepository: RecentSearchRepository,
) {
    /**
     * Clears the recent searches.
     */
    suspend fun clearRecentSearches(): Result<Unit> =
        runCatching {
            // A thrown error becomes Result.failure, so callers must inspect the result.
            recentSearchRepository.clear()
        }
}

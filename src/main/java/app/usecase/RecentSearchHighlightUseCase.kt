/*
 * Reads the current recent-search list and passes it to the highlight repository. The call's
 * outcome, or any exception, is returned as a Result.
 */
package app.usecase

import app.repository.RecentSearchListRepository
import app.repository.RecentSearchHighlightRepository

class RecentSearchHighlightUseCase(
    private val recentSearchListRepository: RecentSearchListRepository,
    private val recentSearchHighlightRepository: RecentSearchHighlightRepository,
) {
    fun highlightRecentSearches() =
        runCatching { recentSearchListRepository.recentSearches.run {
            recentSearchHighlightRepository.highlight(this)
        } }
}

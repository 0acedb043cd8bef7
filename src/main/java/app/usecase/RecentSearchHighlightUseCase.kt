package app.usecase

import app.storage.RecentSearchListRepository
import app.repository.RecentSearchHighlightRepository

class RecentSearchHighlightUseCase(
    private val recentSearchListRepository: RecentSearchListRepository,
    private val recentSearchHighlightRepository: RecentSearchHighlightRepository,
) {
    /**
     * Returns a failed Result when reading the list or highlighting throws; it does not suspend.
     */
    fun highlightRecentSearches() =
        runCatching { recentSearchListRepository.getList().run {
            recentSearchHighlightRepository.highlight(this)
        } }
}

/*
 * Puts a search at the front of the stored recent list, keeping at most five entries.
 */
package app.usecase

import app.repository.RecentSearchListRepository
import app.repository.RecentSearchRepository

class RecentSearchUpdateUseCase(
    private val recentSearchRepository: RecentSearchRepository,
    private val listRepository: RecentSearchListRepository,
) {
    suspend fun addRecentSearch(search: String) {
        // Queries shorter than three characters are not recorded.
        if (search.length < 3) return
        runCatching {
            val updatedList =
                listOf(search).plus(listRepository.recentSearches.filterNot { it == search }).take(5)
            recentSearchRepository.update(updatedList)
        }
    }
}

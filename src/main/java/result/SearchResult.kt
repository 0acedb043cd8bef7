/*
 * Success wraps the domain use case's SearchResult, which shares this class's simple name, so code
 * using both must qualify one.
 */
package result

import com.talviren.domain.search.usecase.SearchUseCase

/**
 * What a search key gives: [Idle] for no key (the screen shows the recent searches), [Reset] for a
 * key too short to search, [Success] with the shows and diffusions found.
 */
sealed class SearchResult {
    object Idle : SearchResult()

    object Reset : SearchResult()

    data class Success(val data: SearchUseCase.SearchResult) : SearchResult()
}

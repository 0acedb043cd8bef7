/*
 * Routes the three recent-search actions. Clear wipes the recent searches, Add stores the action's
 * value, and SelectItem resubmits its content as a query.
 */
package action.handlers

import app.search.SearchInputHandler
import app.usecase.ClearRecentSearchesUseCase
import app.usecase.RecentSearchUpdateUseCase
import fr.talviren.domain.models.Action

class RecentSearchActionHandler(
    private val clearRecentSearchedUseCase: ClearRecentSearchesUseCase,
    private val addToRecentSearchUseCase: RecentSearchUpdateUseCase,
    private val searchInputHandler: SearchInputHandler,
) {
    suspend fun handleRecentSearch(search: Action.RecentSearch) {
        when (search) {
            is Action.RecentSearch.Clear -> clearRecentSearchedUseCase.clearRecentSearches()
            is Action.RecentSearch.SelectItem -> {
                // Selecting goes through the normal query submission path rather than changing the
                // stored recent searches directly.
                searchInputHandler.submitQuery(search.content, true)
            }

            is Action.RecentSearch.Add -> addToRecentSearchUseCase.addRecentSearch(search.value)
        }
    }
}

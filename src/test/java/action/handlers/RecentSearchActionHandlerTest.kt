/*
 * Drives RecentSearchActionHandler through its three recent-search actions against one in-memory
 * list. The list starts as rock, jazz. The test checks that an add reorders it, that a selection
 * goes back to the search input, and that a clear empties it. Each step's result is read from the
 * same fake, so the steps depend on running in this order.
 */
package action.handlers

import app.repository.RecentSearchListRepository
import app.repository.RecentSearchRepository
import app.search.SearchInputHandler
import app.usecase.ClearRecentSearchesUseCase
import app.usecase.RecentSearchUpdateUseCase
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ActionOrigin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// Recent searches (N16): adding keeps the newest first, picking one resubmits it, clearing empties it.
class RecentSearchActionHandlerTest {

    /**
     * One object serves as both repositories, so the update use case reads and writes the same
     * list that the assertions inspect.
     */
    private class Searches : RecentSearchRepository, RecentSearchListRepository {
        val flow = MutableStateFlow(listOf("rock", "jazz"))
        override val recentSearches get() = flow.value
        override fun observeRecentSearches() = flow
        override suspend fun update(searches: List<String>) { flow.value = searches }
        override suspend fun clear() { flow.value = emptyList() }
    }

    private val origin = ActionOrigin.Label("search")

    @Test
    fun recentSearchActionsUpdateTheListAndResubmit() = runBlocking {
        val searches = Searches()
        val submitted = mutableListOf<Pair<String, Boolean>>()
        val input = object : SearchInputHandler {
            override fun submitQuery(query: String, forced: Boolean) { submitted += query to forced }
        }
        val handler = RecentSearchActionHandler(
            ClearRecentSearchesUseCase(searches),
            RecentSearchUpdateUseCase(searches, searches),
            input,
        )

        // "jazz" is already in the list, so adding it moves it to the front rather than
        // duplicating it: rock, jazz becomes jazz, rock.
        handler.handleRecentSearch(Action.RecentSearch.Add("jazz", null, origin, null))
        assertEquals(listOf("jazz", "rock"), searches.recentSearches)

        handler.handleRecentSearch(Action.RecentSearch.SelectItem("rock", null, origin, null))
        // Selecting an item submits its text again with forced set to true; it does not touch the
        // list.
        assertEquals(listOf("rock" to true), submitted)

        handler.handleRecentSearch(Action.RecentSearch.Clear(null, origin, null))
        assertEquals(emptyList<String>(), searches.recentSearches)
    }
}

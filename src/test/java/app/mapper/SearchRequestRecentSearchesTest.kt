/*
 * Builds the layout request an openSearch action maps to, using fake recent-search and filter
 * repositories, then applies a cleared recent-searches state update and checks that the request
 * changes. The DslFactory gets proxies that throw for every repository the mapping must not touch.
 * Only the two fakes, the local data provider and the system clock are live.
 */
package app.mapper

import app.builder.DslFactory
import app.repository.RecentSearchListRepository
import app.repository.SelectedFilterRepository
import app.repository.ServerDrivenLocalDataRepositoryProviderImpl
import app.update.updateLayoutRequest
import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.StateUpdate
import java.lang.reflect.Proxy
import kotlinx.datetime.Clock
import org.junit.Assert.assertNotEquals
import org.junit.Test
import zenreto.models.ActionResponse

// N16: the search page opened by an openSearch without parameters is loaded again when the recent
// searches change (Effacer), as its request holds the recent searches.
class SearchRequestRecentSearchesTest {

    /**
     * One stored recent search, so emptying the list below is a real change of value.
     */
    private val searches = object : RecentSearchListRepository { override val recentSearches = listOf("climat") }
    private val noFilters = object : SelectedFilterRepository { override fun getFilters(layoutId: String) = emptyMap<String, String>() }

    /**
     * Arguments are positional: searches and noFilters fill the fifteenth and sixteenth slots, the
     * local data provider the nineteenth and the clock the twenty-first.
     */
    private val dslFactory = DslFactory(
        unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        unused(), unused(), unused(), unused(), unused(), unused(), searches, noFilters,
        unused(), unused(), ServerDrivenLocalDataRepositoryProviderImpl(), unused(), Clock.System,
    )

    @Test
    fun clearedRecentSearchesChangeTheSearchRequest() {
        val request = ActionLayoutRequestMapper(dslFactory, ParametersMapper(dslFactory), ServiceHolder())
            .map(ActionResponse.OpenSearch(clear = true))

        // The update carries an empty recent-searches list, which is what Effacer leaves.
        val cleared = StateUpdate.ParameterDynamicValue(Parameters.CacheKey.RecentSearches(emptyList()))

        // Equality is the signal here: a request equal to the one before the update fails the
        // test.
        assertNotEquals(request, updateLayoutRequest(cleared, request))
    }

    // Repositories an openSearch never reads: any call fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}

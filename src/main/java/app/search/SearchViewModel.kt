/*
 * Turns typed search queries into layout requests for a layout presenter. submitQuery pushes input
 * into a shared flow. The results flow seeds itself with the current search, debounces and
 * deduplicates the input, and maps each query onto a copy of the last request, keeping
 * currentSearch as the running state.
 */
package app.search

import app.config4.LayoutNavigator
import app.config4.LayoutSource
import app.injection.AppGraph
import app.layout2.LayoutPresenter2
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class SearchViewModel(
    private val coroutineScope: CoroutineScope,
    private val navigationArgs: LayoutSource,
    private val navigator: LayoutNavigator,
    presentationFactory: AppGraph
) : SearchInputHandler, LayoutPresenter2 {

    /**
     * Evaluated on first use; the cast throws ClassCastException when the navigation arguments
     * carry any request other than a remote search.
     */
    private val requestLazy = lazy {
        navigationArgs.layoutRequest as LayoutRequest.Remote.Search
    }
    private val request by requestLazy
    private val queryFlow = MutableSharedFlow<QueryInput>()

    @OptIn(FlowPreview::class)
    private val searchResults: Flow<LayoutRequest> = queryFlow
        .onStart {
            // Runs on each collection, so a new collector first gets the current query, not only
            // later user input.
            emit(QueryInput(currentSearch.query, currentSearch.isForceQuery))
        }
        .onCompletion {
            // Falls back to the initial request once the query stream ends
            if (navigator.isConnected) {
                // Resets to the original request only when the navigator reports a connection;
                // otherwise the last typed query is kept.
                currentSearch = request
            }
        }
        .debounce(300.milliseconds)
        .distinctUntilChanged()
        .mapLatest { query ->
            val newRequest = currentSearch.copy(query = query.query, isForceQuery = query.isForced)
            // Stored so the next query and a later restart of the flow build on this request.
            currentSearch = newRequest
            newRequest
        }

    /**
     * Declared above presenter so it is already set if the presenter starts collecting
     * searchResults during construction.
     */
    private var currentSearch = request

    private val presenter = presentationFactory.createLayoutViewModel(
        coroutineScope, { request },
        { searchResults }, this
    )
    override val state = presenter.uiState

    override val events = presenter.navigation

    override fun submitQuery(query: String, forced: Boolean) {
        coroutineScope.launch {
            // The shared flow has no replay, so this value is lost if nothing is collecting.
            queryFlow.emit(QueryInput(query = query, isForced = forced))
        }
    }
}

private data class QueryInput(
    val query: String,
    val isForced: Boolean
)

package com.talviren.radio.talviren.android.screen.search

import com.talviren.radio.talviren.android.screen.search.SearchViewModel.SearchState
import kotlinx.coroutines.flow.FlowCollector
import result.SearchResult

/**
 * A flow collector that maps [SearchResult] values to [SearchState] values and emits them
 * to another [FlowCollector].
 *
 * @property collector The [FlowCollector] to which mapped [SearchState] values will be emitted.
 */
private class SearchResultMapper(
    private val collector: FlowCollector<SearchState>,
) : FlowCollector<SearchResult> {
    /**
     * Emits a value by mapping it to a [SearchState] and forwarding it to the target [collector].
     *
     * @param value The [SearchResult] value to be processed.
     */
    override suspend fun emit(value: SearchResult): Unit = value.mapAndEmit(collector)

    /**
     * Maps a [SearchResult] value to a [SearchState] and emits it to the provided [FlowCollector].
     *
     * This function performs the following steps:
     * 1. Maps the given [SearchResult] to the corresponding [SearchState] using [toSearchState].
     * 2. Emits the mapped state via the provided [FlowCollector].
     *
     * @receiver The [SearchResult] to be mapped and emitted.
     * @param collector The [FlowCollector] to which the mapped [SearchState] will be emitted.
     */
    suspend fun SearchResult.mapAndEmit(collector: FlowCollector<SearchState>) {
        // Each incoming SearchResult produces exactly one SearchState, emitted in the same order
        // and without buffering. The suspension of collector.emit is passed straight back to the
        // upstream flow. toSearchState is a `when` expression, so it must cover every SearchResult
        // case. Adding a new result type stops this file compiling until that case is mapped here.
        collector.emit(this.toSearchState())
    }

    /**
     * Converts a [SearchResult] into a corresponding [SearchState].
     *
     * This function maps the result of a search operation to the appropriate state:
     * - If [SearchResult.Idle], it returns [SearchState.Idle], representing an inactive state.
     * - If [SearchResult.Reset], it returns [SearchState.Reset], indicating the search has been reset.
     * - If [SearchResult.Success], it returns [SearchState.Success] with the search data.
     *
     * @receiver The [SearchResult] to be converted.
     * @return The corresponding [SearchState] representation of the search result.
     */
    private fun SearchResult.toSearchState(): SearchState =

        when (this) {
            is SearchResult.Idle -> SearchState.Idle
            is SearchResult.Reset -> SearchState.Reset
            is SearchResult.Success -> SearchState.Success(data = data)
        }
}

/*
 * Maps the view model's search state and the show-expansion flag into the rows and visibility
 * flags of the search screen. Idle reads the recent searches from the search use case each time it
 * is mapped. Success lays out a shows section cut at MAX_SHOWS with a "more shows" row, then the
 * diffusions section, with a separator between them when both exist. The other states give an
 * empty list with only their flags set.
 */
package com.talviren.radio.talviren.android.screen.search.model

import com.talviren.domain.search.usecase.SearchUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.search.SearchViewModel.SearchState
import javax.inject.Inject
import yl.ResourceResolver

/** What the search screen shows: its rows, and which of its other views are visible. */
data class SearchUiModel(
    val items: List<SearchItemUiModel>,
    val showNoResults: Boolean,
    val showNoConnectivity: Boolean,
    val showClearIcon: Boolean,
    val showLoading: Boolean,
) {
    class Mapper @Inject constructor(
        private val resourceResolver: ResourceResolver,
        private val searchUseCase: SearchUseCase,
        private val showMapper: SearchItemUiModel.Show.ShowMapper,
        private val diffusionMapper: SearchItemUiModel.Diffusion.Mapper,
    ) {
        /**
         * Without a key the recent searches are listed. Found shows come before found diffusions;
         * past [MAX_SHOWS] shows a "more shows" row stands for the rest until [hideLocalButton]
         * (the row was clicked) lists them all.
         */
        fun toUiModel(searchState: SearchState, hideLocalButton: Boolean): SearchUiModel = when (searchState) {
            // The clear icon is hidden only here, with no key; every other state shows it.
            SearchState.Idle -> SearchUiModel(recentSearchItems(), false, false, false, false)
            SearchState.Reset -> SearchUiModel(emptyList(), false, false, true, false)
            SearchState.Loading -> SearchUiModel(emptyList(), false, false, true, true)
            // Every DomainException is shown as no connectivity, whatever its cause.
            SearchState.Error -> SearchUiModel(emptyList(), false, true, true, false)
            is SearchState.Success -> resultItems(searchState.data, hideLocalButton).let { items ->
                SearchUiModel(items, items.isEmpty(), false, true, false)
            }
        }

        /**
         * With no recent searches the list is empty, with no header.
         */
        private fun recentSearchItems(): List<SearchItemUiModel> = buildList {
            val recentSearches = searchUseCase.getRecentSearches()
            if (recentSearches.isNotEmpty()) {
                add(SearchItemUiModel.Header(resourceResolver.getString(R.string.search_header_recent_searches_label)))
                recentSearches.forEach { add(SearchItemUiModel.RecentSearch(it)) }
            }
        }

        private fun resultItems(data: SearchUseCase.SearchResult, hideLocalButton: Boolean): List<SearchItemUiModel> = buildList {
            val shows = data.showEntities
            if (shows.isNotEmpty()) {
                add(SearchItemUiModel.Header(resourceResolver.getString(R.string.search_header_shows_label)))
                (if (hideLocalButton) shows else shows.take(MAX_SHOWS)).forEach { add(showMapper.map(it)) }
                // With 5 shows, the first 3 rows come first, then the "more shows" row; after it
                // is clicked, all 5 are listed and the row is gone. Exactly 3 shows never get the
                // row.
                if (!hideLocalButton && shows.size > MAX_SHOWS) add(SearchItemUiModel.MoreShows)
            }
            if (data.diffusionEntities.isNotEmpty()) {
                // The separator appears only between two sections, never at the top.
                if (shows.isNotEmpty()) add(SearchItemUiModel.Separator)
                add(SearchItemUiModel.Header(resourceResolver.getString(R.string.search_header_diffusions_label)))
                data.diffusionEntities.forEach { add(diffusionMapper.map(it)) }
            }
        }
    }

    private companion object {
        /**
         * The number of shows listed before the "more shows" row.
         */
        const val MAX_SHOWS = 3
    }
}

/*
 * Observes the remote search layout and adds a search header to each built layout, plus
 * recent-search highlights when they are requested and the query is empty.
 */
package app.usecase

import app.layout5.LayoutBuilder
import app.repository.SearchLayoutProvider
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.queryOrEmpty

class SearchLayoutLoader(
    private val headerRepository: SearchLayoutProvider,
    private val getRemoteLayoutUseCase: LayoutUpdateCoordinator,
    private val getRecentSearchHighlightUseCase: RecentSearchHighlightUseCase,
) {

    fun loadSearchLayout(layoutRequest: LayoutRequest.Remote.Search) = getRemoteLayoutUseCase.observeLayout(layoutRequest) {
        it.applySearchHeader(layoutRequest)
    }

    private fun LayoutBuilder.applySearchHeader(search: LayoutRequest.Remote.Search) {
        setHeaderBuilder(headerRepository.buildSearchLayout(search))
        // For example, with showRecentSearch true, an empty query adds the highlights, while the
        // query "a" does not.
        if (search.showRecentSearch && search.queryOrEmpty().isEmpty()) {
            addItems {
                loadRecentSearchHighlight()
            }
        }
    }

    /**
     * getOrThrow rethrows a highlight failure from inside the addItems block.
     */
    private fun loadRecentSearchHighlight() = getRecentSearchHighlightUseCase.highlightRecentSearches().getOrThrow()
}

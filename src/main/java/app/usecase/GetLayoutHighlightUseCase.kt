/*
 * Resolves a highlight request into a Result of HighlightContainerBuilder by its kind. Remote
 * requests fetch a layout from the layout repository, while local requests pick the
 * recent-searches or downloads loader by their source.
 */
package app.usecase

import app.builder.HighlightRequest
import app.builder.HighlightSource
import app.layout5.HighlightContainerBuilder
import app.repository.LayoutRepository

class GetLayoutHighlightUseCase(
    private val layoutRepository: LayoutRepository,
    private val getRecentSearchHighlightUseCase: RecentSearchHighlightUseCase,
    private val getDownloadHighlightUseCase: DownloadListLoader,
) {
    suspend fun getHighlight(
        request: HighlightRequest,
    ) = resolveLayoutHighlight(request)

    /**
     * As an expression, this when has no else, so every subtype of HighlightRequest must be
     * matched here to compile.
     */
    private suspend fun resolveLayoutHighlight(request: HighlightRequest): Result<HighlightContainerBuilder> =
        when (request) {
            is HighlightRequest.Remote -> loadLayoutImageDetail(request)
            is HighlightRequest.Local -> loadRecentSearchOrDownloadHighlight(request)
        }

    private suspend fun loadRecentSearchOrDownloadHighlight(request: HighlightRequest.Local) =
        when (request.source) {
            HighlightSource.RecentSearches -> getRecentSearchHighlightUseCase.highlightRecentSearches()
            HighlightSource.Downloads -> getDownloadHighlightUseCase.fetchDownloadList()
        }

    private suspend fun loadLayoutImageDetail(request: HighlightRequest.Remote) =
        runCatching {
            // A null layout becomes an IllegalArgumentException, which runCatching turns into a
            // failed Result, just like any exception thrown by the fetch.
            requireNotNull(layoutRepository.fetchLayout(request))
        }
}

/*
 * Runs a voice search against the Zenreto service and returns the mapped results. A query is
 * reduced to a search term, turned into a mobile search request limited to lives or podcasts,
 * sent, and mapped. Any failure, including an empty mapped result, is reported to the failure
 * repository by target and yields an empty list. Cancellation is rethrown so that coroutine
 * cancellation still propagates.
 */
package app.content

import app.builder.SearchTarget
import app.listen.mode.ListenMode
import app.listen.mode.ModeSource
import app.listen.mode.SearchQuery
import app.mapper.LayoutRequestMapper
import app.mapper.VoiceSearchMapper
import zenreto.Platform
import zenreto.ZenretoService
import zenreto.models.VoiceSearchResponse
import app.storage.PlayerSearchFailureRepository
import kotlin.coroutines.cancellation.CancellationException

class VoiceSearchRepository(
    private val zenreto: ZenretoService,
    private val voiceSearchMapper: VoiceSearchMapper,
    private val zenretoRequestMapper: LayoutRequestMapper,
    private val playerSearchFailureRepository: PlayerSearchFailureRepository,
) : ModeSource {

    override suspend fun loadMode(searchQuery: SearchQuery): List<Any?> {
        return try {
            val searchTerm = extractSearchTerm(searchQuery)

            val request = zenretoRequestMapper.toSearchRequest(
                platform = Platform.Mobile,
                query = searchTerm,
                searchAmong = mapSearchType(searchType = searchQuery.searchType)
            )
            val response: VoiceSearchResponse = zenreto.search(request)

            // An empty mapping is turned into an exception so that it takes the same reporting
            // path as a failed request.
            voiceSearchMapper.mapVoiceSearch(response)
                .ifEmpty { throw IllegalArgumentException("Did not expect empty voice search result from query: $searchTerm") }
        } catch (failure: Throwable) {
            // Without this rethrow, cancelling the caller would be reported as a search failure
            // and then swallowed.
            if (failure is CancellationException) throw failure
            reportFailure(searchQuery = searchQuery)
            emptyList()
        }
    }

    /**
     * The when has no else branch, so it must cover every ListenMode, and adding a mode fails
     * compilation here until a value is chosen.
     */
    private fun mapSearchType(searchType: ListenMode): String =
        when (searchType) {
            ListenMode.AMONG_LIVES -> "live"
            ListenMode.AMONG_PODCASTS -> "podcast"
        }

    private suspend fun reportFailure(searchQuery: SearchQuery) {
        when (searchQuery.searchType) {
            ListenMode.AMONG_LIVES -> {
                playerSearchFailureRepository.report(searchTarget = SearchTarget.Lives)
            }

            ListenMode.AMONG_PODCASTS -> {
                // Podcast failures carry the untrimmed query as the name, which for a MediaUri is
                // the whole URI; live failures carry no query.
                playerSearchFailureRepository.report(
                    searchTarget = SearchTarget.Podcasts(name = searchQuery.query)
                )
            }
        }
    }

    private fun extractSearchTerm(searchQuery: SearchQuery): String =
        when (searchQuery) {
            is SearchQuery.MediaUri -> {
                trimMediaUri(searchQuery.query)
            }

            is SearchQuery.RawQuery -> {
                searchQuery.query
            }
        }

    // Keeps the part of the last path segment that comes before its first dash
    private fun trimMediaUri(uri: String): String {
        // For example, "a/b/show-123" gives "show"; a string with no slash or dash comes back
        // whole, and a trailing slash gives an empty term.
        val uriLastPart = uri.split("/").last()
        val uriTrimmed = uriLastPart.split("-").first()
        return uriTrimmed
    }
}

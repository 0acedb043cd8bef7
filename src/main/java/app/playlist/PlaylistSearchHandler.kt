/*
 * Turns a media session search request into a playlist. The request metadata becomes a
 * SearchQuery, the mode source resolves it to media ids, the loader builds a playlist from them,
 * and the mapper turns that playlist into items with a start position. getPlaylist wraps the whole
 * chain in runCatching, so unusable metadata, a failed search, a failed load or a wrong cast all
 * come back as a failed Result instead of an exception.
 */
package app.playlist

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import app.di14.PlaylistProvider
import app.listen.mode.ListenMode
import app.listen.mode.ModeSource
import app.listen.mode.SearchQuery
import app.playback.MediaLoader
import app.player.MediaId
import app.player.Playlist
import app.player.toMediaRequests
import media.mapping.PlaylistMapper

class PlaylistSearchHandler(
    private val playlistMapper: PlaylistMapper,
    private val searchProvider: ModeSource,
    private val getPlaylistUseCase: MediaLoader,
) : PlaylistProvider {
    override suspend fun getPlaylist(metadata: MediaItem.RequestMetadata): Result<MediaSession.MediaItemsWithStartPosition> {
        return runCatching {
            val query = buildSearchRequest(metadata)
            // getOrThrow turns a failed load Result into an exception, which the surrounding
            // runCatching catches and returns as a failure.
            val playlist = loadPlaylist(query).getOrThrow()
            playlistMapper.toMediaItemsWithStartPosition(playlist)
        }
    }

    /**
     * Checks the sources in priority order: media uri first, then an extras "query" string, then
     * searchQuery. The first two use AMONG_LIVES and only searchQuery uses AMONG_PODCASTS. For
     * example, metadata with both a uri and a searchQuery gives a MediaUri query.
     */
    private fun buildSearchRequest(metadata: MediaItem.RequestMetadata): SearchQuery =
        when {
            metadata.mediaUri != null -> SearchQuery.MediaUri(metadata.mediaUri.toString(), ListenMode.AMONG_LIVES)
            metadata.extras?.getString("query") != null ->
                SearchQuery.RawQuery(
                    metadata.extras!!.getString("query")!!,
                    ListenMode.AMONG_LIVES,
                )
            metadata.searchQuery != null -> SearchQuery.RawQuery(metadata.searchQuery!!, ListenMode.AMONG_PODCASTS)
            else ->
                throw IllegalArgumentException(
                    "Search request metadata had neither a media uri, a search query or raw search query.",
                )
        }

    /**
     * The search results are converted to media requests and passed with 0 as loadMediaAt's
     * position argument.
     */
    private suspend fun loadPlaylist(modeSearchQuery: SearchQuery): Result<Playlist> =
        getPlaylistUseCase.loadMediaAt(search(modeSearchQuery).toMediaRequests(), 0)

    // ModeSource is a Java interface, so its result comes back untyped; the search gives media ids.
    @Suppress("UNCHECKED_CAST")
    private suspend fun search(modeSearchQuery: SearchQuery) = searchProvider.loadMode(modeSearchQuery) as List<MediaId>
}

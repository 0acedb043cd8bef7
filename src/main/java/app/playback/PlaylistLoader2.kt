/*
 * Fetches a playlist for the given requests and index, then passes it to the renderer; a renderer
 * failure is reported as a PrepareError and returned as a failed Result.
 */
package app.playback

import app.player.MediaRequest
import app.player.Playlist
import domain.ContentRenderer
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError

class PlaylistLoader2(
    private val getPlaylistUseCase: MediaLoader,
    private val reportErrorUseCase: ReportEventUseCase,
) {
    suspend fun loadPlaylist(renderer: ContentRenderer, list: List<MediaRequest>, index: Int): Result<Unit> {
        // A failure from loadMediaAt passes through unreported, while getOrThrow rethrows the
        // renderer failure so mapCatching returns it.
        return getPlaylistUseCase.loadMediaAt(list, index)
            .mapCatching { playlist -> fetchAndReport(renderer, playlist).getOrThrow() }
    }

    private suspend fun fetchAndReport(
        renderer: ContentRenderer,
        playlist: Playlist
    ): Result<Unit> {
        val reporter = reportErrorUseCase
        return runCatching { renderer.setPlaylist(playlist) }.onFailure {
            // The error is reported synchronously before the failure is returned
            runBlocking { reporter.reportEvent(PlaybackError.PrepareError(it)) }
        }
    }
}

/*
 * Loads a playlist from media requests at a start index, then has a renderer prepare and play it,
 * reporting render failures as play errors.
 */
package app.playback

import app.player.MediaRequest
import app.player.Playlist
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError
import domain.ContentRenderer

class PlaylistLoader(
    private val getPlaylistUseCase: MediaLoader,
    private val reportErrorUseCase: ReportEventUseCase,
) {
    suspend fun loadPlaylistSafely(
        renderer: ContentRenderer,
        playlist: List<MediaRequest>,
        startIndex: Int,
    ): Result<Unit> {
        // A load failure is returned as is without a report, while mapCatching turns a render
        // failure into a failed Result carrying that exception.
        return getPlaylistUseCase.loadMediaAt(playlist, startIndex)
            .mapCatching { loadPlaylist(renderer, it).getOrThrow() }
    }

    private suspend fun loadPlaylist(
        renderer: ContentRenderer,
        playlist: Playlist,
    ): Result<Unit> {
        val result = kotlin.runCatching {
            renderer.prepareAndPlayPlaylist(playlist)
        }
        // The report finishes before the failed result is returned, so callers get the original
        // exception afterwards.
        result.exceptionOrNull()?.let { throwable ->
            runBlocking {
                reportErrorUseCase.reportEvent(PlaybackError.PlayError(playlist, throwable))
            }
        }
        return result
    }
}

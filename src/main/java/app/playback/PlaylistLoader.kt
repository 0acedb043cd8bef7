package app.playback

import app.player.Playlist
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError
import repository.ContentRenderer

class PlaylistLoader(
    private val getPlaylistUseCase: MediaLoader,
    private val reportErrorUseCase: ReportErrorUseCase,
) {
    suspend fun loadPlaylistSafely(
        renderer: ContentRenderer,
        playlist: List<String>,
        startIndex: Int,
    ): Result<Unit> {
        // A failed fallback load skips rendering, and a render failure becomes this result's
        // failure.
        return getPlaylistUseCase.loadItemWithFallback(playlist, startIndex)
            .mapCatching { loadPlaylist(renderer, it).getOrThrow() }
    }

    private suspend fun loadPlaylist(
        renderer: ContentRenderer,
        playlist: Playlist,
    ): Result<Unit> {
        val result = kotlin.runCatching {
            renderer.render(playlist = playlist)
        }
        // A render failure is reported before being returned; runBlocking holds this coroutine's
        // thread until the report finishes.
        result.exceptionOrNull()?.let { throwable ->
            runBlocking {
                reportErrorUseCase(PlaybackError.PlayError(playlist, throwable))
            }
        }
        return result
    }
}

package app.playback

import app.player.Playlist
import domain.ContentRenderer
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError

class PlaylistLoader2(
    private val getPlaylistUseCase: MediaLoader,
    private val reportErrorUseCase: ReportErrorUseCase,
) {
    suspend fun loadPlaylist(renderer: ContentRenderer, list: List<Any?>, i: Int): Result<Unit> {
        return getPlaylistUseCase.loadItemWithFallback(list, i)
            .mapCatching { playlist -> fetchAndReport(renderer, playlist).getOrThrow() }
    }

    private suspend fun fetchAndReport(
        renderer: ContentRenderer,
        playlist: Playlist
    ): Result<Unit> {
        val reporter = reportErrorUseCase
        // Only exceptions thrown by render are reported here. Loading failures pass through
        // without a report.
        return runCatching { renderer.render(playlist) }.onFailure {
            // The error is reported synchronously before the failure is returned
            runBlocking { reporter.report(PlaybackError.PlaylistError(it)) }
        }
    }
}

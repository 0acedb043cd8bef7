/*
 * Turns a renderer StateResult into the PlayerState the UI uses. load returns resolved states
 * unchanged. For a playback update it fetches the playlist through MediaLoader at the window's
 * current position, then asks PlayerActionRouter which actions apply to that playlist. The fetch
 * result becomes either a Playback state or a PrepareError state, so callers always get a state
 * back. progressMap is never read here; it is only passed to the router as its content list.
 */
package app.playback

import app.player.PlaybackWindows.Companion.currentPosition
import app.player.PlayerActions
import app.player.PlayerState
import app.player.Playlist
import app.player.SpeedMatcher
import app.player.StateResult
import kotlinx.datetime.Instant
import playback.error.PlaybackError

/**
 * Holds its two collaborators in read-only properties and keeps no state of its own between load
 * calls.
 */
class PlayerStateLoader(
    private val getPlaylistUseCase: MediaLoader,
    private val buildPlayerActionsUseCase: PlayerActionRouter,
) {
    /**
     * An already resolved state is returned as is, with no playlist fetch; only a PlaybackUpdate
     * triggers loading.
     */
    suspend fun load(
        state: StateResult,
        currentPlaylist: Playlist?,
        progressMap: Map<*, *>,
    ): PlayerState = when (state) {
        is StateResult.PlaybackBuilder -> loadPlaylistWithActions(state, currentPlaylist, progressMap)
        is StateResult.ResolvedState -> state.playerState
    }

    /**
     * Playback speed goes through SpeedMatcher.closestTo, so the renderer's raw speed is replaced
     * by the closest value that matcher yields. Window, state and type are copied from the update
     * unchanged.
     */
    private suspend fun loadPlaylistWithActions(
        state: StateResult.PlaybackBuilder,
        currentPlaylist: Playlist?,
        progressMap: Map<*, *>,
    ): PlayerState {
        // The position is taken from the update's window before fetching, so the playlist request
        // and the update describe the same moment.
        val liveEdgePosition = state.playbackWindow.currentPosition()
        // currentPlaylist is only passed on to the loader; the returned state carries the newly
        // fetched playlist instead.
        val playlistResult = fetchPlaylistItems(state, liveEdgePosition, currentPlaylist)
        // A failed fetch becomes an Error state instead of throwing, so a load failure never
        // escapes this method.
        return playlistResult.fold(
            onSuccess = { playlist ->
                PlayerState.Playback(
                    playlist = playlist,
                    availableActions = buildActions(state, playlist, progressMap),
                    playbackWindow = state.playbackWindow,
                    playbackState = state.playbackState,
                    playbackSpeed = SpeedMatcher.closestTo(state.playbackSpeed),
                    playbackType = state.playbackType,
                )
            },
            onFailure = { error ->
                PlayerState.Error(PlaybackError.PrepareError(error))
            },
        )
    }

    /**
     * Actions are built from the freshly fetched playlist, not the caller's current one, so they
     * match the state being returned.
     */
    private fun buildActions(
        state: StateResult.PlaybackBuilder,
        playlist: Playlist,
        progressMap: Map<*, *>,
    ): PlayerActions = buildPlayerActionsUseCase.routeActions(
        playbackState = state.playbackState,
        playbackType = state.playbackType,
        playbackWindow = state.playbackWindow,
        playlist = playlist,
        contentList = progressMap,
    )

    /**
     * Maps the update's fields onto loadMediaAt's named parameters. The window position becomes
     * angle, and it is null when the window reports no position.
     */
    private suspend fun fetchPlaylistItems(
        state: StateResult.PlaybackBuilder,
        liveEdge: Instant?,
        currentPlaylist: Playlist?,
    ): Result<Playlist> = getPlaylistUseCase.loadMediaAt(
        requests = state.playlistRequest,
        index = state.currentMediaIndex,
        angle = liveEdge,
        current = currentPlaylist,
    )
}

package app.playback

import app.player.currentPosition
import app.player.PlayerActions
import app.player.PlayerState2
import app.player.Playlist
import app.player.SpeedMatcher
import app.player.StateResult
import geometry.Angle
import playback.error.PlaybackError

class PlaylistLoader3(
    private val getPlaylistUseCase: MediaLoader,
    private val buildPlayerActionsUseCase: PlayerActionRouter,
) {
    /**
     * An already resolved state is returned as is, with no playlist fetch; only a PlaybackUpdate
     * triggers loading.
     */
    suspend fun load(
        state: StateResult,
        currentPlaylist: Playlist,
        progressMap: Map<*, *>,
    ): PlayerState2 = when (state) {
        is StateResult.PlaybackUpdate -> loadPlaylistWithActions(state, currentPlaylist, progressMap)
        is StateResult.ResolvedState -> state.playerState
    }

    private suspend fun loadPlaylistWithActions(
        state: StateResult.PlaybackUpdate,
        currentPlaylist: Playlist,
        progressMap: Map<*, *>,
    ): PlayerState2 {
        // The position is taken from the update's window before fetching, so the playlist request
        // and the update describe the same moment.
        val liveEdgePosition = state.playbackWindow.currentPosition()
        val playlistResult = fetchPlaylistItems(state, liveEdgePosition, currentPlaylist)
        // A failed fetch becomes an Error state instead of throwing, so a load failure never
        // escapes this method.
        return playlistResult.fold(
            onSuccess = { playlist ->
                PlayerState2.Playback(
                    playlist = playlist,
                    playbackActions = buildActions(state, playlist, progressMap),
                    playbackWindow = state.playbackWindow,
                    playbackState = state.playbackState,
                    playbackSpeed = SpeedMatcher.match(state.playbackSpeed),
                    playbackType = state.playbackType,
                )
            },
            onFailure = { error ->
                PlayerState2.Error(PlaybackError(error))
            },
        )
    }

    /**
     * Actions are built from the freshly fetched playlist, not the caller's current one, so they
     * match the state being returned.
     */
    private fun buildActions(
        state: StateResult.PlaybackUpdate,
        playlist: Playlist,
        progressMap: Map<*, *>,
    ): PlayerActions = buildPlayerActionsUseCase.routeActions(
        playbackState = state.playbackState,
        playbackType = state.playbackType,
        playbackWindow = state.playbackWindow,
        currentPlaylist = playlist,
        progressMap = progressMap,
    )

    private suspend fun fetchPlaylistItems(
        state: StateResult.PlaybackUpdate,
        liveEdge: Angle,
        currentPlaylist: Playlist,
    ): Result<Playlist> = getPlaylistUseCase.loadMediaAt(
        request = state.playlistRequest,
        mediaIndex = state.currentMediaIndex,
        liveEdge = liveEdge,
        currentPlaylist = currentPlaylist,
    )
}

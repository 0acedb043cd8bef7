/*
 * Models the player as exactly one of three states and offers factory helpers that wrap each one
 * in a StateResult. Idle and Error are finished at creation, while playback comes out as a builder
 * that another step must resolve.
 */
package app.player

import playback.error.PlaybackError

/**
 * Player state is one of idle, active playback, or a playback error.
 */
sealed interface PlayerState {
    /**
     * A data object, so there is one Idle instance and every Idle compares equal to it.
     */
    data object Idle : PlayerState
    /**
     * Holds a resolved playlist, unlike StateResult.PlaybackBuilder, which still carries raw
     * MediaRequest entries and a Float speed.
     */
    data class Playback(
        val playlist: Playlist,
        val availableActions: PlayerActions,
        val playbackWindow: PlaybackWindow,
        val playbackState: PlaybackState,
        val playbackSpeed: PlaybackSpeed,
        val playbackType: PlaybackSegment
    ) : PlayerState

    /**
     * Wraps a PlaybackError; the companion's createError only ever puts the InternalError variant
     * here.
     */
    data class Error(val error: PlaybackError) : PlayerState


    /**
     * Idle and error states come back as ResolvedState, while playback comes back as a
     * PlaybackBuilder that still has to be turned into a Playback state.
     */
    companion object Factory {
        /**
         * Returns a StateResult rather than a bare state, so callers handle every factory outcome
         * through one result type.
         */
        fun createIdle() = StateResult.ResolvedState(PlayerState.Idle)
        /**
         * Every argument is copied into the builder unchanged; currentMediaIndex is not
         * range-checked here, so an index of 3 for a two-item playlistRequest is accepted at this
         * point.
         */
        fun createPlayback(
            playlistRequest: List<MediaRequest>,
            playbackWindow: PlaybackWindow,
            playbackState: PlaybackState,
            playbackSpeed: Float,
            playbackType: PlaybackSegment,
            currentMediaIndex: Int
        ) =
            StateResult.PlaybackBuilder(
                playlistRequest = playlistRequest,
                currentMediaIndex = currentMediaIndex,
                playbackWindow = playbackWindow,
                playbackState = playbackState,
                playbackSpeed = playbackSpeed,
                playbackType = playbackType
            )

        /**
         * Every throwable is wrapped as an InternalError; mediaId stays null when the failing
         * media is unknown.
         */
        fun createError(throwable: Throwable, mediaId: MediaId? = null): StateResult.ResolvedState =
            StateResult.ResolvedState(
                playerState = PlayerState.Error(
                    PlaybackError.MediaPlaybackError.InternalError(
                        mediaId,
                        throwable
                    )
                )
            )
    }
}

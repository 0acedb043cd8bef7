package app.player

import playback.error.PlaybackError

/**
 * Player state is one of idle, active playback, or a playback error.
 */
interface PlayerState2 {
    data object Idle : PlayerState2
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
    ) : PlayerState2

    data class Error(val error: PlaybackError) : PlayerState2


    /**
     * Idle and error states come back as ResolvedState, while playback comes back as a
     * PlaybackBuilder that still has to be turned into a Playback state.
     */
    companion object Factory {
        fun createIdle() = StateResult.ResolvedState(PlayerState2.Idle)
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
                playerState = PlayerState2.Error(
                    PlaybackError.MediaPlaybackError.InternalError(
                        mediaId,
                        throwable
                    )
                )
            )
    }
}

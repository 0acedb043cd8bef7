/*
 * Models a state step's outcome: either raw inputs from which playback must still be built, or a
 * finished player state.
 */
package app.player

sealed class StateResult {
    data class PlaybackBuilder(
        val playlistRequest: List<MediaRequest>,
        val currentMediaIndex: Int,
        val playbackWindow: PlaybackWindow,
        val playbackState: PlaybackState,
        val playbackSpeed: Float,
        val playbackType: PlaybackSegment
    ) : StateResult()

    /**
     * Wraps an already complete PlayerState, needing no further building.
     */
    data class ResolvedState(val playerState: PlayerState) : StateResult()
}

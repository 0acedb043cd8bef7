package app.mapper

import app.builder.PlayerState
import app.player.PlaybackState

/**
 * One-to-one mapping; the exhaustive when makes a new PlaybackState value fail to compile until it
 * is mapped here.
 */
class PlaybackStateMapper {
    fun mapPlaybackState(playbackState: PlaybackState): PlayerState.Status =
        when (playbackState) {
            PlaybackState.Playing -> PlayerState.Status.Playing
            PlaybackState.Paused -> PlayerState.Status.Paused
            PlaybackState.Stopped -> PlayerState.Status.Stopped
            PlaybackState.Buffering -> PlayerState.Status.Buffering
        }
}

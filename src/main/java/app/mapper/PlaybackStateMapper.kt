/*
 * Maps each player PlaybackState one-to-one onto MediaPlayerState's PlaybackStatus; the when has
 * no else branch, so it must list every state to compile.
 */
package app.mapper

import app.builder.MediaPlayerState
import app.player.PlaybackState

class PlaybackStateMapper {
    fun mapPlaybackState(playbackState: PlaybackState): MediaPlayerState.PlaybackStatus =
        when (playbackState) {
            PlaybackState.Playing -> MediaPlayerState.PlaybackStatus.Playing
            PlaybackState.Paused -> MediaPlayerState.PlaybackStatus.Paused
            PlaybackState.Stopped -> MediaPlayerState.PlaybackStatus.Stopped
            PlaybackState.Buffering -> MediaPlayerState.PlaybackStatus.Buffering
        }
}

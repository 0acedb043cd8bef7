/*
 * Maps the global media player state to the playback state of one content id. Idle and error
 * states, and playback of another id, all give NotConcerned. Only the item actually loaded in the
 * player shows playing, paused, stopped or buffering.
 */
package app.layout5

import app.builder.MediaPlayerState
import app.builder.ContentPlaybackState

class PlaybackStateMapper {
    fun toPlayerState(
        contentId: String,
        playerState: MediaPlayerState,
    ): ContentPlaybackState {
        return when (playerState) {
            is MediaPlayerState.Idle -> ContentPlaybackState.NotConcerned(contentId)
            is MediaPlayerState.Playback -> resolveState(contentId, playerState)
            is MediaPlayerState.PlayerError -> ContentPlaybackState.NotConcerned(contentId)
        }
    }

    private fun resolveState(
        contentId: String,
        content: MediaPlayerState.Playback,
    ): ContentPlaybackState {
        // Example: with the player on "x", asking about "y" gives NotConcerned("y"), while asking
        // about "x" goes on to the status mapping.
        return if (content.contentId == contentId) {
            toPlaybackState(content)
        } else {
            ContentPlaybackState.NotConcerned(contentId)
        }
    }

    private fun toPlaybackState(content: MediaPlayerState.Playback): ContentPlaybackState {
        return when (content.playbackState) {
            MediaPlayerState.PlaybackStatus.Playing -> {
                // Playing splits on isPausable and gives Pausable or NotPausable for the same id.
                if (content.isPausable) {
                    ContentPlaybackState.PausableState.Pausable(content.contentId)
                } else {
                    ContentPlaybackState.PausableState.NotPausable(
                        contentId = content.contentId,
                    )
                }
            }

            MediaPlayerState.PlaybackStatus.Paused -> ContentPlaybackState.Paused(content.contentId)
            MediaPlayerState.PlaybackStatus.Stopped -> ContentPlaybackState.Stopped(content.contentId)
            MediaPlayerState.PlaybackStatus.Buffering -> ContentPlaybackState.Buffering(content.contentId)
        }
    }
}

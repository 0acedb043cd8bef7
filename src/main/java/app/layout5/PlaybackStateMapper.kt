package app.layout5

import app.builder.MediaPlayerState
import app.builder.PlayerState2

/**
 * Maps global player state to the state of one content item; anything not about that item becomes
 * NotConcerned.
 */
class PlaybackStateMapper {
    fun toPlayerState(
        contentId: String,
        playerState: MediaPlayerState,
    ): PlayerState2 {
        return when (playerState) {
            is MediaPlayerState.Idle -> PlayerState2.NotConcerned(contentId)
            is MediaPlayerState.Playback -> resolveState(contentId, playerState)
            is MediaPlayerState.PlayerError -> PlayerState2.NotConcerned(contentId)
        }
    }

    private fun resolveState(
        contentId: String,
        content: MediaPlayerState.Playback,
    ): PlayerState2 {
        // Only the item currently loaded in the player reflects playback; every other item is
        // NotConcerned even while something plays.
        return if (content.contentId == contentId) {
            toPlaybackState(content)
        } else {
            PlayerState2.NotConcerned(contentId)
        }
    }

    private fun toPlaybackState(content: MediaPlayerState.Playback): PlayerState2 {
        return when (content.playbackState) {
            // Playing splits on isPausable so the UI can hide the pause control for content that
            // cannot be paused.
            MediaPlayerState.PlaybackStatus.Playing -> {
                if (content.isPausable) {
                    PlayerState2.PausableState.Pausable(content.contentId)
                } else {
                    PlayerState2.PausableState.NotPausable(
                        contentId = content.contentId,
                    )
                }
            }

            MediaPlayerState.PlaybackStatus.Paused -> PlayerState2.Paused(content.contentId)
            MediaPlayerState.PlaybackStatus.Stopped -> PlayerState2.Stopped(content.contentId)
            MediaPlayerState.PlaybackStatus.Buffering -> PlayerState2.Buffering(content.contentId)
        }
    }
}

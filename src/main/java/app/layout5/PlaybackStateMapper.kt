package app.layout5

import app.builder.PlayerState
import app.builder.PlayerState2

/**
 * Maps global player state to the state of one content item; anything not about that item becomes
 * NotConcerned.
 */
class PlaybackStateMapper {
    fun toPlayerState(
        contentId: String,
        playerState: PlayerState,
    ): PlayerState2 {
        return when (playerState) {
            is PlayerState.Idle -> PlayerState2.NotConcerned(contentId)
            is PlayerState.Content -> resolveState(contentId, playerState)
            is PlayerState.Empty -> PlayerState2.NotConcerned(contentId)
        }
    }

    private fun resolveState(
        contentId: String,
        content: PlayerState.Content,
    ): PlayerState2 {
        // Only the item currently loaded in the player reflects playback; every other item is
        // NotConcerned even while something plays.
        return if (content.contentId == contentId) {
            toPlaybackState(content)
        } else {
            PlayerState2.NotConcerned(contentId)
        }
    }

    private fun toPlaybackState(content: PlayerState.Content): PlayerState2 {
        return when (content.state) {
            // Playing splits on isPausable so the UI can hide the pause control for content that
            // cannot be paused.
            PlayerState.Status.Playing -> {
                if (content.isPausable) {
                    PlayerState2.PausableState.Pausable(content.contentId)
                } else {
                    PlayerState2.PausableState.NotPausable(
                        contentId = content.contentId,
                    )
                }
            }

            PlayerState.Status.Paused -> PlayerState2.Paused(content.contentId)
            PlayerState.Status.Stopped -> PlayerState2.Stopped(content.contentId)
            PlayerState.Status.Buffering -> PlayerState2.Buffering(content.contentId)
        }
    }
}

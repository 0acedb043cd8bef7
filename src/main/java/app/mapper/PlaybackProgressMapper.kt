/*
 * Derives a playlist progress update from player state, giving null unless the player is in
 * Playback.
 */
package app.mapper

import fr.talviren.domain.models.StateUpdate
import app.player.PlayerState

class PlaybackProgressMapper {

    fun map(playerState: PlayerState): StateUpdate.ClipPlaylistProgress? {
        if (playerState !is PlayerState.Playback) return null
        // The reported index is the playlist's startingIndex, and itemCount is the queue size,
        // e.g. 3 for a three-item queue.
        val currentIndex = playerState.playlist.startingIndex
        val currentMediaProgress = playerState.playbackWindow.progressInWindow
        val currentMediaDuration = playerState.playbackWindow.mediaDuration

        val itemCount = playerState.playlist.queue.size

        return StateUpdate.ClipPlaylistProgress(
            itemCount,
            currentIndex,
            currentMediaProgress,
            currentMediaDuration
        )
    }
}

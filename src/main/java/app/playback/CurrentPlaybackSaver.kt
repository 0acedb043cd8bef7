package app.playback

import app.data.Formatter
import app.player.PlayerState2
import app.player.PlayerState2.Playback

class CurrentPlaybackSaver(
    private val repository: Formatter,
) {
    fun saveCurrentPlayback(playerState: PlayerState2) {
        // Non-Playback states save nothing, so the last stored actions stay in place.
        if (playerState is Playback) {
            repository.save(playerState.availableActions)
        }
    }
}

/*
 * Stores the available actions of a Playback state through the Formatter repository; any other
 * state writes nothing.
 */
package app.playback

import playback.Formatter
import app.player.PlayerState
import app.player.PlayerState.Playback

class CurrentPlaybackSaver(
    private val repository: Formatter,
) {
    fun saveCurrentPlayback(playerState: PlayerState) {
        if (playerState is Playback) {
            repository.setCurrentPlayerActions(playerState.availableActions)
        }
    }
}

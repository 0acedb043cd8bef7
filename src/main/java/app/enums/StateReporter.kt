/*
 * Wraps CurrentPlaybackSaver as a suspend state consumer, passing every received PlayerState to
 * saveCurrentPlayback.
 */
package app.enums

import app.playback.CurrentPlaybackSaver
import app.player.PlayerState

// Reference to CurrentPlaybackSaver::invoke.
internal class StateReporter(private val receiver: CurrentPlaybackSaver) : suspend (PlayerState) -> Unit {

    override suspend fun invoke(state: PlayerState) {
        receiver.saveCurrentPlayback(state)
    }
}

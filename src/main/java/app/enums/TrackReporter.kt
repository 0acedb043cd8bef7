/*
 * Suspend consumer that hands each PlayerState to the controller's trackState method.
 */
package app.enums

import app.player.PlayerState

// Reference to PlayerController::track.
internal class TrackReporter(private val receiver: PlayerController) : suspend (PlayerState) -> Unit {

    override suspend fun invoke(state: PlayerState) {
        receiver.trackState(state)
    }
}

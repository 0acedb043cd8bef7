/*
 * Adapts PlayerController to a suspend state consumer that passes each PlayerState to
 * adjustPitchInternal.
 */
package app.enums

import app.player.PlayerState

// Reference to PlayerController::adjustPitchOnDefaultRenderer.
internal class PitchAdjuster(private val receiver: PlayerController) : suspend (PlayerState) -> Unit {

    override suspend fun invoke(state: PlayerState) {
        receiver.adjustPitchInternal(state)
    }
}

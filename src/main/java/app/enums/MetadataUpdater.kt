/*
 * Adapts PlayerController to a suspend state consumer, forwarding each PlayerState unchanged to
 * updateMetadataState.
 */
package app.enums

import app.player.PlayerState

// Reference to PlayerController::updateMetadataOnDefaultRenderer.
internal class MetadataUpdater(private val receiver: PlayerController) : suspend (PlayerState) -> Unit {

    override suspend fun invoke(state: PlayerState) {
        receiver.updateMetadataState(state)
    }
}

package app.progress

import app.player.PlayerControl

/**
 * trigger only prints the control; it never forwards it to playback.
 */
data class NoOpAuxiliaryUiAction(val auxiliaryAction: PlayerControl) : UiAction {
    override fun trigger() {
        println("Trigger auxiliary UI action $auxiliaryAction")
    }
}

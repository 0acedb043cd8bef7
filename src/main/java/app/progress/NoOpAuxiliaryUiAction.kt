package app.progress

import app.player.PlayerControl

/**
 * execute only prints the control; it never forwards it to playback.
 */
data class NoOpAuxiliaryUiAction(val auxiliaryAction: PlayerControl) : UiAction {
    override fun execute() {
        println("Trigger auxiliary UI action $auxiliaryAction")
    }
}

package app.mediasession

import app.playback.Controller

class CustomCommandHandler(private val player: Controller) {
    fun handleCustomCommand(customCommandAction: String) {
        when (customCommandAction) {
            // The seek target is not clamped here; anything past the media length is left to the
            // player.
            CUSTOM_COMMAND_STEP_FORWARD_ID -> player.seekTo(player.currentPosition + stepForwardDuration.inWholeMilliseconds)
            // Stepping back near the start can yield a negative position; no clamping happens in
            // this method.
            CUSTOM_COMMAND_STEP_BACKWARD_ID -> player.seekTo(player.currentPosition - stepBackwardDuration.inWholeMilliseconds)
        }
    }
}

/*
 * Applies a media-session custom command by seeking relative to the current position; any other
 * action string is ignored.
 */
package app.mediasession

import androidx.media3.common.Player

class CustomCommandHandler(private val player: Player) {
    fun handleCustomCommand(customCommandAction: String) {
        when (customCommandAction) {
            CUSTOM_COMMAND_STEP_FORWARD_ID -> player.seekTo(player.currentPosition + thirtySecondTimeout.inWholeMilliseconds)
            // Backward subtracts fifteenSecondTimeout while forward adds thirtySecondTimeout, so
            // the two steps differ.
            CUSTOM_COMMAND_STEP_BACKWARD_ID -> player.seekTo(player.currentPosition - fifteenSecondTimeout.inWholeMilliseconds)
        }
    }
}

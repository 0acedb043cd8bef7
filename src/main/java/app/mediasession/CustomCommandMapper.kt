/*
 * Converts the player's simple playback actions into media-session buttons, keeping only the step
 * actions and mapping each through SessionMapper.
 */
package app.mediasession

import androidx.media3.session.CommandButton
import app.player.PlayerAction
import app.player.PlayerActions

class CustomCommandMapper {
    /**
     * Output keeps input order. A null from toSession drops that action, so the list may be empty,
     * and duplicates stay.
     */
    fun mapToMediaActions(
        currentPlayerActions: PlayerActions
    ): List<CommandButton> {
        // Only the step forward/backward actions are exposed as media session commands
        return currentPlayerActions.playbackSimpleActions
            .filter { action ->
                when (action) {
                    is PlayerAction.ControlAction.StepForward -> true
                    is PlayerAction.ControlAction.StepBackward -> true
                    else -> false
                }
            }
            .mapNotNull { action -> SessionMapper.toSession(action) }
    }
}

package app.mediasession;

import app.player.PlayerAction;

/**
 * Maps player actions to media session commands.
 */
public abstract class SessionMapper {
    /**
     * Converts a player action to its media session command.
     *
     * @return The command, or null if no mapping exists
     */
    public static final androidx.media3.session.CommandButton toSession(PlayerAction action) {
        return convertToSession(action);
    }

    /**
     * Only the step-forward and step-backward control actions have a session command. Every other
     * action, including null, maps to null.
     */
    private static final androidx.media3.session.CommandButton convertToSession(PlayerAction action) {
        if (action instanceof PlayerAction.ControlAction.StepForward) {
            return MediaCustomCommands.stepForwardCommand();
        } else if (action instanceof PlayerAction.ControlAction.StepBackward) {
            return MediaCustomCommands.stepBackwardCommand();
        } else {
            return null;
        }
    }
}

package app.player.actions

import app.player.PlayerAction

/**
 * Maps playback actions to player commands
 */
class ConfigLoader constructor() {
    /**
     * Returns null for actions without a command code; callers drop those.
     */
    fun toCommandCode(playbackAction: app.player.PlayerAction): Int? = CommandCodes.commandCodeOf(playbackAction)
}

/*
 * Translates a PlayerAction into the Media3 Player command constant that governs it, so the caller
 * can check whether the player currently offers that command.
 */
package app.player.actions

import androidx.media3.common.Player
import app.player.PlayerAction

/**
 * Player command code for each playback action. Step forward/backward go to the session as custom
 * commands (CustomCommandMapper), and Close / SkipAd have no player command: those give null.
 */
object CommandCodes {
    /**
     * Returns null for actions no single player command covers, so callers must treat null as a
     * separate case.
     */
    fun commandCodeOf(action: PlayerAction): Int? = when (action) {
        // Play and Pause share COMMAND_PLAY_PAUSE, so the player offers or refuses them together.
        PlayerAction.ControlAction.Play, PlayerAction.ControlAction.Pause -> Player.COMMAND_PLAY_PAUSE
        PlayerAction.ControlAction.Stop -> Player.COMMAND_STOP
        PlayerAction.ControlAction.Next -> Player.COMMAND_SEEK_TO_NEXT
        PlayerAction.ControlAction.Previous -> Player.COMMAND_SEEK_TO_PREVIOUS
        // Back to live is expressed as a seek to the default position, which in Media3 is the live
        // edge of a live stream.
        PlayerAction.ControlAction.BackToLive -> Player.COMMAND_SEEK_TO_DEFAULT_POSITION
        is PlayerAction.ControlAction.GoToPlaylistItem -> Player.COMMAND_SEEK_TO_MEDIA_ITEM
        is PlayerAction.ControlAction.UpdatePlaybackSpeed -> Player.COMMAND_SET_SPEED_AND_PITCH
        is PlayerAction.Seek -> Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM
        // Close, SkipAd, StepForward, StepBackward
        else -> null
    }
}

/*
 * A single callback through which the player's current actions are pushed.
 */
package playback

import app.player.PlayerActions

/**
 * Receives the actions the current playback offers (the media session player exposes them).
 */
interface Formatter {
    fun setCurrentPlayerActions(currentPlayerActions: PlayerActions)
}

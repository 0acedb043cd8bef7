package app.player.ui2

import app.player.PlayerState
import app.player.ui.PlayerContentUiType

/**
 * What the player view shows: the player's state and which content (reduced, extended, playlist).
 */
data class PlayerViewState(
    val playerState: PlayerState = PlayerState.Idle,
    val playerContentUiType: PlayerContentUiType = PlayerContentUiType.Reduced,
)

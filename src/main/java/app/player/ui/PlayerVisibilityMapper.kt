/*
 * Reduces the UI playback state to the mini player visibility: idle hides it, the reduced layout
 * shows it reduced, and both the extended and playlist layouts show it extended.
 */
package app.player.ui

import app.progress.MiniPlayerState
import app.progress.PlaybackState

internal class PlayerVisibilityMapper() {
    fun getVisibility(playerUiState: PlaybackState): MiniPlayerState =
        when (playerUiState) {
            is PlaybackState.IdleState -> MiniPlayerState.NOT_VISIBLE
            is PlaybackState.VisibleState.ExpandedState.ReducedState -> MiniPlayerState.REDUCED
            is PlaybackState.VisibleState.ExpandedState.ExtendedState -> MiniPlayerState.EXTENDED
            is PlaybackState.VisibleState.PlaylistState -> MiniPlayerState.EXTENDED
        }
}

/*
 * Folds events into state without side effects; media actions and playback commands come back with
 * the state unchanged.
 */
package app.player.ui2

/**
 * Folds the player view's events into its state: a player update replaces the player state, a UI
 * type change switches the content shown; other events leave the state as it is.
 */
class PlayerViewReducer {
    /**
     * The when names every event kind and has no else, so a new event type must be handled here
     * before it compiles.
     */
    fun recomputeState(state: PlayerViewState, event: PlayerViewEvent): PlayerViewState =
        when (event) {
            is PlayerViewEvent.UpdatePlayerState -> state.copy(playerState = event.playerState)
            is PlayerViewEvent.UserEvent.UiTypeChange -> state.copy(playerContentUiType = event.playerContentUiType)
            is PlayerViewEvent.UserEvent.PlaybackEvent,
            is PlayerViewEvent.UserEvent.MediaActionEvent,
            -> state
        }
}

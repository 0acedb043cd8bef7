/*
 * A single entry for view events; PlayerViewReducer folds them into state.
 */
package app.player.ui2

/**
 * Takes the player view's events (implemented by the player view model).
 */
interface PlayerEventHandler {
    fun onEvent(event: PlayerViewEvent)
}

/*
 * Two-value enum naming the player's display state.
 */
package app.modules

/**
 * How the player is shown when a click is tracked: the reduced sticky bar or the expanded view.
 */
enum class PlayerMode {
    STICKY,
    EXTENDED,
}

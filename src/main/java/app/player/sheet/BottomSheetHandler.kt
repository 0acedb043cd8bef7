/*
 * A single entry point: every bottom sheet event goes through onEvent.
 */
package app.player.sheet

/**
 * Takes the player bottom sheet's events (implemented by the bottom sheet view model).
 */
interface BottomSheetHandler {
    fun onEvent(event: BottomSheetEvent)
}

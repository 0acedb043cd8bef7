/*
 * Builds a UiAction that leaves the player for a destination: it dismisses the bottom sheet,
 * switches the player content to Reduced, and then sends the navigation event.
 */
package app.ui.action

import app.player.sheet.BottomSheetEvent
import app.player.sheet.BottomSheetHandler
import app.player.ui.PlayerContentUiType
import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.UiAction

data class NavigationUiAction(
    private val destinationId: String,
    private val playerEventHandler: PlayerEventHandler,
    private val sheetHandler: BottomSheetHandler,
) : UiAction {
    /**
     * The three events go out in this fixed order on every call, so the navigation event is always
     * sent after the dismiss and the Reduced change.
     */
    override fun execute() {
        sheetHandler.onEvent(BottomSheetEvent.ActionEvent.Dismiss)
        playerEventHandler.onEvent(PlayerEvent.UserEvent.UiTypeChange(PlayerContentUiType.Reduced))
        playerEventHandler.onEvent(PlayerEvent.UserEvent.MediaActionEvent.NavigationEvent(destinationId))
    }
}

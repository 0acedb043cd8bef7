/*
 * Sends the stored bottom-sheet event, then a Dismiss, so the selection reaches the handler before
 * the sheet closes.
 */
package app.ui.action

import app.player.sheet.BottomSheetEvent
import app.player.sheet.BottomSheetHandler
import app.progress.UiAction

data class BottomSheetCloseUiAction(
    private val sheetHandler: BottomSheetHandler,
    private val event: BottomSheetEvent
) : UiAction {

    override fun execute() {
        sheetHandler.onEvent(event)
        sheetHandler.onEvent(BottomSheetEvent.ActionEvent.Dismiss)
    }
}

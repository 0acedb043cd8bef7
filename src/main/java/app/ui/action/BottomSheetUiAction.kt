/*
 * Forwards one stored bottom-sheet event on execute, without the extra Dismiss that
 * BottomSheetCloseUiAction sends.
 */
package app.ui.action

import app.player.sheet.BottomSheetEvent
import app.player.sheet.BottomSheetHandler
import app.progress.UiAction

data class BottomSheetUiAction(
    private val handler: BottomSheetHandler,
    private val event: BottomSheetEvent
) : UiAction {

    override fun execute() {
        handler.onEvent(event)
    }
}

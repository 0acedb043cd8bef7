/*
 * Dismisses a modal sheet by launching a coroutine in the caller's scope that hides the sheet if
 * it is visible. It waits for the hide to finish, then runs dismissAction.
 */
package bottomsheet.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.progress.UiAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ModalSheetController(
    internal val sheetState: SheetState,
    internal val dismissAction: UiAction
) {
    fun show(coroutineScope: CoroutineScope): Job {
        return coroutineScope.launch {
            // When the sheet is already hidden, dismissAction still runs.
            if (sheetState.isVisible) {
                sheetState.hide()
            }
            dismissAction.execute()
        }
    }
}

/*
 * Shows whichever modal overlay DialogHostState holds, or nothing when it is hidden.
 */
package view.common.message

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialog.RfAlert
import bottomsheet.ui.RfBottomSheet
import datepicker.DatePickerDialog
import ui.sheet.model.Overlay.ModalOverlay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogHost(hostState: DialogHostState) {
    // Reading state here makes this recompose on show or clear. Alerts and sheets call clear when
    // dismissed, the sheet after running its own dismiss action. The date picker receives only its
    // ui model, so nothing here clears it.
    when (val state = hostState.state) {
        DialogState.Hidden -> {}
        is DialogState.Showing -> when (val blockingUiModel = state.blockingUiModel) {
            is ModalOverlay.DialogOverlay -> RfAlert(
                content = blockingUiModel.content,
                onDismissRequest = hostState::clear
            )

            is ModalOverlay.BottomSheetOverlay -> RfBottomSheet(
                content = blockingUiModel.content,
                onDismiss = {
                    blockingUiModel.dismiss.onClick()
                    hostState.clear()
                },
                modifier = Modifier
            )

            is ModalOverlay.DatePickerOverlay -> DatePickerDialog(uiModel = blockingUiModel)
        }
    }
}

/*
 * Holds the single modal overlay to display in Compose state, so DialogHost recomposes when it
 * changes. Calling show replaces any current overlay rather than queueing it.
 */
package view.common.message

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ui.sheet.model.Overlay.ModalOverlay

class DialogHostState {
    var state: DialogState by mutableStateOf(DialogState.Hidden)
        private set

    fun clear() {
        state = DialogState.Hidden
    }

    fun show(blockingUiModel: ModalOverlay) {
        state = DialogState.Showing(blockingUiModel)
    }
}

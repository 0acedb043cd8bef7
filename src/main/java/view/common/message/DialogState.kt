/*
 * A single state at a time, so at most one blocking overlay is represented.
 */
package view.common.message

import ui.sheet.model.Overlay.ModalOverlay

/**
 * What DialogHost shows: nothing, or the blocking model given to DialogHostState.show.
 */
sealed interface DialogState {
    data object Hidden : DialogState

    data class Showing(val blockingUiModel: ModalOverlay) : DialogState
}

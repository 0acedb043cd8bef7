package account

import com.talviren.design.compose.widgets.modal.ModalProperty

/**
 * The create-account screen's state: the modal it shows.
 */
data class CreateAccountScreenState(val modal: ModalProperty)

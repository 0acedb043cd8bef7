/*
 * Applies a state update to the interactive parts of a message and returns a copy of the same
 * message kind. It updates the button trays of alerts and tooltips, the button of a snack bar, and
 * each highlight of a bottom sheet. A null tray or button stays null. Date pickers and None
 * messages pass through unchanged.
 */
package app.update

import app.builder.CardBase
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.StateUpdate

fun updateDialog(updatable: Message.Dialog, update: StateUpdate): Message.Dialog =
    when (val dialog = updatable) {
        is Message.Dialog.Alert ->
            dialog.copy(buttonTray = dialog.buttonTray?.let { applyUpdate(update, it) })
        is Message.Dialog.Tooltip ->
            dialog.copy(buttonTray = dialog.buttonTray?.let { applyUpdate(update, it) })
    }

/**
 * Each highlight is cast to CardBase before applyUpdate, so an element of any other type throws a
 * ClassCastException.
 */
fun updateBottomSheet(updatable: Message.BottomSheet, update: StateUpdate): Message.BottomSheet {
    return updatable.copy(
        highlights = updatable.highlights.map { applyUpdate(update, it as CardBase) }
    )
}

fun updateMessage(updatable: Message, update: StateUpdate): Message =
    when (val message = updatable) {
        is Message.BottomSheet ->
            updateBottomSheet(message, update)
        is Message.SnackBar ->
            updateSnackBar(message, update)
        is Message.Dialog ->
            updateDialog(message, update)
        is Message.DatePicker,
        is Message.None ->
            message
    }

fun updateSnackBar(updatable: Message.SnackBar, update: StateUpdate): Message.SnackBar {
    return updatable.copy(button = updatable.button?.let { applyUpdate(update, it) })
}

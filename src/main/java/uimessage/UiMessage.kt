/*
 * Sealed set of screen messages; a when over it needs four branches, and OtherMessage is a data
 * object, so it has generated equality and toString without any fields.
 */
package uimessage

import com.talviren.design.compose.widgets.dialog.AlertDialogModels
import events.SnackbarEvent
import model.ActionSheetItem

/**
 * A message a view model sends for its screen to show: a snackbar, an action sheet or an alert
 * dialog. OtherMessage shows nothing.
 */
sealed class UiMessage {
    data class SnackbarMessage(val event: SnackbarEvent) : UiMessage()

    data class ActionSheetMessage(val content: ActionSheetItem) : UiMessage()

    data class DialogMessage(val content: AlertDialogModels) : UiMessage()

    data object OtherMessage : UiMessage()
}

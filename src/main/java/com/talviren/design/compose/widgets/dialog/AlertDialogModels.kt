package com.talviren.design.compose.widgets.dialog

import com.talviren.design.utils.ClickAction
import textresource.TextResource

/** The dialogs RfDialog shows; [clickAction] runs when the dialog is dismissed. */
sealed interface AlertDialogModels {
    val clickAction: ClickAction?

    /** A dialog with a title, a message and its buttons. */
    data class AlertDialogProperty(
        val title: TextResource,
        val message: TextResource,
        val buttons: List<AlertDialogButton> = emptyList(),
        override val clickAction: ClickAction? = null,
    ) : AlertDialogModels

    /** One button of a dialog: its label and what it runs before the dialog closes. */
    data class AlertDialogButton(
        val text: TextResource,
        val clickAction: ClickAction?,
    )
}

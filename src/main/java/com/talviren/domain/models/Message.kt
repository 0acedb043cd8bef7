/*
 * Defines the closed set of messages the UI can be asked to show: None, a parental gate, a snack
 * bar, dialogs, a date picker and a bottom sheet. Because Message is sealed, a when over it can be
 * exhaustive without an else branch.
 */
package com.talviren.domain.models

sealed interface Message {

    data object None : Message

    data object ParentalGate : Message

    data class SnackBar(
        val text: String,
        val button: Button2?,
        val hasCloseButton: Boolean
    ) : Message

    /**
     * Dialog is sealed too, so Alert and Tooltip can be matched as one group or separately.
     */
    sealed interface Dialog : Message {

        data class Alert(
            val title: Text,
            val message: Text?,
            val buttonTray: ButtonTray?,
        ) : Dialog

        data class Tooltip(
            val cover: Picture?,
            val title: Text?,
            val message: Text?,
            val buttonTray: ButtonTray?,
            val close: CloseButton,
        ) : Dialog
    }

    data class DatePicker(
        val requesterId: String,
        val currentDate: DateValue,
        val dateRange: DateRange,
        val dismissMessage: Action.Push.Dismiss
    ) : Message

    data class BottomSheet(
        val cover: CoverImage?,
        val highlights: List<Text>,
        val buttonTray: ButtonTray?,
        val analytics: Analytics?,
        val dismissMessage: Action.Push.Dismiss
    ) : Message
}

/*
 * Models the kinds of UI message: none, alert and tooltip dialogs, bottom sheets, snack bars and
 * date pickers. Each also implements CardBase, and the bottom sheet and date picker each carry an
 * Action.Push.Dismiss value.
 */
package fr.talviren.domain.models

import app.builder.Button
import app.builder.ButtonTray
import app.builder.CardBase
import app.builder.Cover
import app.builder.TextModel
import image.ImageShape
import kotlinx.datetime.LocalDate

sealed interface Message : CardBase {

    data object None : Message

    /**
     * Grouping Alert and Tooltip lets a when handle every dialog in one branch.
     */
    sealed interface Dialog : Message {
        data class Alert(
            val title: TextModel,
            val message: TextModel?,
            val buttonTray: ButtonTray?
        ) : Dialog

        data class Tooltip(
            val cover: ImageShape?,
            val title: TextModel?,
            val message: TextModel?,
            val buttonTray: ButtonTray?,
        ) : Dialog
    }

    data class BottomSheet(
        val cover: Cover?,
        val highlights: List<*>,
        val buttonTray: ButtonTray?,
        val dismissMessage: Action.Push.Dismiss
    ) : Message

    data class SnackBar(
        val text: String,
        val button: Button?,
        val hasCloseButton: Boolean
    ) : Message

    data class DatePicker(
        val requesterId: String,
        val currentDate: LocalDate,
        val dateRange: ClosedRange<LocalDate>,
        val dismissMessage: Action.Push.Dismiss
    ) : Message
}

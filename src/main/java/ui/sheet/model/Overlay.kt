/*
 * Models what is shown over the screen: a snackbar, one of three modal kinds (bottom sheet, date
 * picker or dialog), or nothing.
 */
package ui.sheet.model

import kotlinx.datetime.LocalDate
import app.ui.model.ItemHandler
import app.ui.model.Labeled
import kotlin.random.Random

sealed interface Overlay {

    /**
     * This is a plain class rather than a data class, so two snackbars are equal only if they are
     * the same instance.
     */
    class SnackbarOverlay(
        val duration: SnackbarDuration = SnackbarDuration.SHORT,
        val content: SnackBarContentUiModel
    ) : Overlay {

        enum class SnackbarDuration { SHORT, LONG }
    }

    sealed interface ModalOverlay : Overlay {

        data class BottomSheetOverlay(
            val dismiss: Labeled,
            val content: BottomSheetContentUiModel
        ) : ModalOverlay

        data class DatePickerOverlay(
            val currentDate: LocalDate,
            val onDateSelected: ItemHandler,
            val dateRange: ClosedRange<LocalDate>,
            val dismiss: Labeled,

            val confirmButtonText: String,
            val cancelButtonText: String,
        ) : ModalOverlay

        data class DialogOverlay(
            val id: Int = Random.nextInt(),
            val content: DialogContentUiModel
        ) : ModalOverlay
    }

    data object NoOverlay : Overlay {
        override fun toString(): String = "None"
    }
}

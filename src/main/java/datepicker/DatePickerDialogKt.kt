package datepicker

import androidx.compose.material3.Button
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog as Material3DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import ui.sheet.model.Overlay
import theme.appColors

/**
 * Shows a date picker limited to uiModel.dateRange, starting on uiModel.currentDate, and reports
 * the chosen date back before dismissing.
 */
@Composable
fun DatePickerDialog(uiModel: Overlay.ModalOverlay.DatePickerOverlay) {
    // Computed once. Later changes to dateRange are not picked up while this dialog stays composed.
    val minMaxDateRage = remember {
        LongRange(
            start = uiModel.dateRange.start.toEpochMillis(),
            endInclusive = uiModel.dateRange.endInclusive.toEpochMillis(),
        )
    }
    // Years come from the dates themselves, so year filtering never depends on the time zone.
    val minMaxDateYearsRage = remember {
        IntRange(
            start = uiModel.dateRange.start.year,
            endInclusive = uiModel.dateRange.endInclusive.year,
        )
    }
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = uiModel.currentDate.toEpochMillis(),
        selectableDates = object : SelectableDates {
            // Both bounds are inclusive. They are UTC midnights, matching what the picker passes.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                utcTimeMillis in minMaxDateRage.first..minMaxDateRage.last

            override fun isSelectableYear(year: Int): Boolean =
                year in minMaxDateYearsRage.first..minMaxDateYearsRage.last
        }
    ).apply { displayMode = DisplayMode.Picker }

    val cancelCallback = uiModel.dismiss::onClick
    val onConfirmCallback = remember(datePickerState, uiModel) {
        {
            // With no selection, falls back to currentDate, so confirming always delivers a date.
            val date = datePickerState.selectedDateMillis?.epochMillisToLocalDate() ?: uiModel.currentDate
            uiModel.onDateSelected.handle(date)
            uiModel.dismiss.onClick()
        }
    }
    Material3DatePickerDialog(
        onDismissRequest = cancelCallback,
        confirmButton = {
            Button(onClick = onConfirmCallback) {
                Text(uiModel.confirmButtonText, color = MaterialTheme.appColors.content.primary)
            }
        },
        dismissButton = {
            Button(onClick = uiModel.dismiss::onClick) {
                Text(uiModel.cancelButtonText, color = MaterialTheme.appColors.content.primary)
            }
        },
        // Material3 takes the container from surfaceContainerHigh, a slot the app's scheme leaves
        // unspecified (nothing drawn); background.primary is the colour its surface slot holds.
        colors = DatePickerDefaults.colors(containerColor = MaterialTheme.appColors.background.primary),
        content = {
            DatePicker(datePickerState)
        },
    )
}

// Converts 12 AM UTC of this date to UTC milliseconds, as the picker expects
// e.g. 24.12.2023 -> 24.12.2023 00:00:00(UTC)
private fun LocalDate.toEpochMillis(): Long =
    atStartOfDayIn(TimeZone.UTC)
        .toEpochMilliseconds()

/**
 * Reads the instant in UTC, not the local zone, because the picker reports selections as UTC
 * midnight.
 */
private fun Long.epochMillisToLocalDate(): LocalDate =
    Instant.fromEpochMilliseconds(this)
        .toLocalDateTime(TimeZone.UTC)
        .date

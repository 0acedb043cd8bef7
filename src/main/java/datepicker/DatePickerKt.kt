/*
 * Wraps the Material3 date picker in the app's theme colours, passing the caller's DatePickerState
 * straight through so that the caller keeps control of the selection, the display mode and the
 * selectable-date rules. Every colour set here comes from the content tokens of
 * MaterialTheme.appColors.
 */
package datepicker

import androidx.compose.material3.DatePicker as Material3DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import theme.appColors

/**
 * The opt-in is needed because this Material3 picker API is marked experimental. Callers pass a
 * state from rememberDatePickerState, and that state decides which dates are selected and
 * selectable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePicker(state: DatePickerState, modifier: Modifier = Modifier) {
    // Disabled days and years reuse the primary content colour at 0.4 alpha. Selected days and
    // years invert it, with a primary fill and inverse text.
    Material3DatePicker(
        state = state,
        modifier = modifier,
        colors = DatePickerDefaults.colors(
            titleContentColor = MaterialTheme.appColors.content.secondary,
            headlineContentColor = MaterialTheme.appColors.content.primary,
            navigationContentColor = MaterialTheme.appColors.content.secondary,
            dividerColor = MaterialTheme.appColors.content.tertiary,
            weekdayContentColor = MaterialTheme.appColors.content.primary,
            dayContentColor = MaterialTheme.appColors.content.primary,

            disabledDayContentColor = MaterialTheme.appColors.content.primary.copy(alpha = 0.4f),
            yearContentColor = MaterialTheme.appColors.content.primary,

            todayContentColor = MaterialTheme.appColors.content.primary,
            currentYearContentColor = MaterialTheme.appColors.content.primary,
            todayDateBorderColor = MaterialTheme.appColors.content.primary,
            selectedDayContentColor = MaterialTheme.appColors.content.inverse.displayColor,
            selectedDayContainerColor = MaterialTheme.appColors.content.primary,
            selectedYearContentColor = MaterialTheme.appColors.content.inverse.displayColor,
            selectedYearContainerColor = MaterialTheme.appColors.content.primary,
            disabledYearContentColor = MaterialTheme.appColors.content.primary.copy(alpha = 0.4f),
        ),
    )
}

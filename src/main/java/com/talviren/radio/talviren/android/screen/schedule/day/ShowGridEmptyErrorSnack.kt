/*
 * Posts a retry snackbar saying the grid came back empty. Its action reloads through
 * retryReference, the same as the generic error snackbar.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R

internal suspend fun ScheduleDayViewModel.showGridEmptyErrorSnack() {
    navigationEvent.post(
        SnackContentUiModel.Retry(
            message = screenContext.getString(R.string.station_snackbar_grid_empty_result_error_message),
            action = { retryReference() }
        )
    )
}

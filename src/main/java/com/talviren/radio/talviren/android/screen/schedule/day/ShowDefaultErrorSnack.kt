/*
 * Posts a retry snackbar with the generic error message; tapping its action calls retryReference
 * to reload the grid.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R

internal suspend fun ScheduleDayViewModel.showDefaultErrorSnack() {
    navigationEvent.post(
        SnackContentUiModel.Retry(
            message = screenContext.getString(R.string.snackbar_default_error_message),
            action = { retryReference() }
        )
    )
}

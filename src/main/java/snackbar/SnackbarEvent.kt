package snackbar

import android.view.View
import com.talviren.presentation.snackbar.SnackContentUiModel

/** A snackbar to show over [view] with the message, action and duration of [snackContentUiModel]. */
data class SnackbarEvent(
    val view: View,
    val snackContentUiModel: SnackContentUiModel,
)

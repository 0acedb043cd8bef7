/*
 * Receives snackbar models from a flow and displays each one through the fragment's host activity.
 */
package com.talviren.radio.talviren.android.screen.sync

import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity
import kotlinx.coroutines.flow.FlowCollector
import snackbar.showSnackbar

internal class SnackbarCollector(private val fragment: SyncFragment) : FlowCollector<SnackContentUiModel> {
    override suspend fun emit(value: SnackContentUiModel) {
        showSnack(value)
    }

    // Snacks are only shown when the fragment is hosted by the settings screen.
    suspend fun showSnack(model: SnackContentUiModel) {
        // fragment.activity is null when the fragment is detached, so that case and any other host
        // fall through and the snack is dropped without notice.
        when (val activity = fragment.activity) {
            is SettingsActivity -> activity.showSnackbar(model)
        }
    }
}

/*
 * Dismisses a dialog fragment once the UIProvider's preferences state emits false. register stores
 * the subscription job, and unregister cancels that job.
 */
package io.didomi.sdk.ui

import androidx.fragment.app.DialogFragment
import io.didomi.sdk.utils.extension.registerStateFlow
import kotlinx.coroutines.Job

internal class PreferencesFragmentDismissHelper {

    private var stateSubscription: Job? = null

    fun register(fragment: DialogFragment, uiProvider: UIProvider) {
        stateSubscription = fragment.registerStateFlow(uiProvider.getPreferencesState()) {
            if (!it) {
                fragment.dismiss()
            }
        }
    }

    fun unregister() {
        stateSubscription?.cancel()
    }
}

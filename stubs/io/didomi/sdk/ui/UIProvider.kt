// Stand-in for the Didomi SDK's UI state holder (io.didomi.sdk.ui.UIProvider): whether the
// preferences screen is to be shown; the in-tree PreferencesFragmentDismissHelper closes it on false.
package io.didomi.sdk.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class UIProvider {
    protected val preferencesState = MutableStateFlow(false)

    fun getPreferencesState(): StateFlow<Boolean> = preferencesState
}

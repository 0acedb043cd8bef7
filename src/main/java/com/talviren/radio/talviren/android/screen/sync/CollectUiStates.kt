/*
 * Sets the shared syncing flag back to false whenever the view model reports that syncing stopped.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

private suspend fun SyncFragment.CollectUiStates(isSyncingState: MutableState<Boolean>) {
    viewModel.syncStoppedEvents().collectLatest { isSyncingState.value = false }
}

/*
 * Finishes the hosting activity on each close event, but only when that host is a SyncActivity.
 */
package com.talviren.radio.talviren.android.screen.sync

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SyncFragment.FinishOnIgnored() {
    viewModel.closeEvents.collectLatest {
        val activity = requireActivity()
        if (activity is SyncActivity) {
            activity.finish()
        }
    }
}

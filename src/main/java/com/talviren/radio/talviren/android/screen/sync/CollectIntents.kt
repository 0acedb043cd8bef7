/*
 * Feeds each install link event into an IntentCollector bound to this fragment.
 */
package com.talviren.radio.talviren.android.screen.sync

private suspend fun SyncFragment.CollectIntents() {
    viewModel.installLinkEvents.collect(SyncFragment.IntentCollector(this))
}

/*
 * Sets the syncing flag to true at once, without suspending.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.compose.runtime.MutableState

private suspend fun MutableState<Boolean>.SetSyncingTrue() {
    value = true
}

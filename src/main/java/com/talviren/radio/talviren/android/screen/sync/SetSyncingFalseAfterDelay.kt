/*
 * Waits 300 milliseconds and then clears the syncing flag, so a cancellation during the wait
 * leaves the flag unchanged.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun MutableState<Boolean>.SetSyncingFalseAfterDelay() {
    delay(300L)
    value = false
}

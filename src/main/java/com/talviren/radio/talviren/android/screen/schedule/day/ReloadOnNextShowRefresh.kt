/*
 * Waits the given time, then reloads by calling retry on the main dispatcher.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ScheduleDayViewModel.reloadOnNextShow(
    timeBeforeRefreshInMillis: Long
) {
    // If the coroutine is cancelled during this wait, the reload is skipped.
    delay(timeBeforeRefreshInMillis)
    withContext(coroutineDispatcherProvider.main) {
        reloadOnNextShowDispatch()
    }
}

package com.talviren.player.utils

import com.talviren.player.coroutine.PlayerCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DeBouncer {

    private var debounceJob: Job? = null

    fun cancel() {
        debounceJob?.cancel()
    }

    /**
     * Cancels any pending call and runs [destinationFunction] on the main scope after [waitMs].
     */
    fun debounce(
        waitMs: Long = 300L,
        coroutineScope: PlayerCoroutineScope,
        destinationFunction: () -> Unit
    ) {
        // Only the last call within waitMs runs: calls at 0 and 200 ms with 300 ms wait give one
        // run at 500 ms.
        debounceJob?.cancel()
        debounceJob = coroutineScope.launchOnMain {
            delay(waitMs)
            destinationFunction.invoke()
        }
    }
}

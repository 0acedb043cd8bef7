/*
 * Exposes a started/stopped flag for the given lifecycle: ON_START emits true, ON_STOP emits
 * false, and other events leave the value unchanged.
 */
package com.talviren.radio.talviren.android.application.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Monitors the Android mobile session state.
 */
class MobileSessionMonitor(
    mobileLifecycle: Lifecycle,
    processScope: CoroutineScope
) {
    private val lifecycle: Lifecycle = mobileLifecycle

    /**
     * Shared eagerly, so the observer is added once at construction; the seed reads the current
     * state, so an already-started lifecycle begins true.
     */
    val state: StateFlow<Boolean> = callbackFlow {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) trySend(true)
            if (event == Lifecycle.Event.ON_STOP) trySend(false)
        }
        lifecycle.addObserver(observer)
        // Removal runs only when the process scope ends.
        awaitClose { lifecycle.removeObserver(observer) }
    }.stateIn(processScope, SharingStarted.Eagerly, mobileLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
}

package com.talviren.radio.talviren.android.application.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.f
import kotlinx.coroutines.flow.stateIn

/**
 * Monitors the Android mobile session state.
 */
class MobileSessionMonitor(
    mobileLifecycle: Lifecycle,
    processScope: CoroutineScope
) {
    private val lifecycle: Lifecycle = mobileLifecycle

    val state: StateFlow<Boolean> = f {
        // Only ON_START and ON_STOP change the state; all other lifecycle events are ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) a(true)
            if (event == Lifecycle.Event.ON_STOP) a(false)
        }
        lifecycle.a(observer)
        // Suspends until collection ends, then runs the cleanup with the same observer that was
        // registered.
        awaitClose { lifecycle.d(observer) }
    }.stateIn(processScope, SharingStarted.c(), mobileLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
}

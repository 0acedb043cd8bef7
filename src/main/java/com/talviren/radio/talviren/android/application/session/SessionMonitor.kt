/*
 * Combines the mobile and auto flags into one flag that is true while either session is active,
 * shared eagerly in the process scope.
 */
package com.talviren.radio.talviren.android.application.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Merges session state triggers into a session state apps should react to.
 */
class SessionMonitor(
    autoSessionMonitor: AutoSessionMonitor,
    mobileSessionMonitor: MobileSessionMonitor,
    processScope: CoroutineScope,
) {
    /**
     * Seeded from both current values so readers see the right state before the first combined
     * emission.
     */
    private val state = mobileSessionMonitor
        .state
        .combine(autoSessionMonitor.autoSessionState) { isMobile, isAuto -> isAuto || isMobile }
        .stateIn(
            scope = processScope,
            started = SharingStarted.Eagerly,
            initialValue = mobileSessionMonitor.state.value || autoSessionMonitor.autoSessionState.value

        )

    fun getState(): StateFlow<Boolean> = state
}

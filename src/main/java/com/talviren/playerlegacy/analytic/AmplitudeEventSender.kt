/*
 * Debounces analytics event names: each call cancels the pending send and schedules a new one 3000
 * ms later in the injected scope, then dispatches the name as an Amplitude event through the
 * AnalyticManager.
 */
package com.talviren.playerlegacy.analytic

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AmplitudeEventSender @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val autoCoroutineScope: CoroutineScope,
) {
    private var pendingSendJob: Job? = null

    fun sendEvent(eventName: String) {
        // Example: calls at 0 s, 1 s and 2 s send only the third name, at 5 s.
        pendingSendJob?.cancel()
        pendingSendJob = autoCoroutineScope.launch {
            // only the last event within the delay is sent
            delay(3000)
            sendAmplitudeEvent(eventName)
        }
    }

    private fun sendAmplitudeEvent(eventName: String) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent { eventName(eventName) }
                }
            },
        )
    }
}

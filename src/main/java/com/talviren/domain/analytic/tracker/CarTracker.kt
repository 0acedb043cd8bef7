/*
 * Turns parent ids browsed in the car media tree into a delayed Amplitude screen event.
 * trackParentId or invoke passes the id to handleParentId. For the live root, handleParentId
 * restarts a coroutine on the main dispatcher that waits three seconds and then dispatches the
 * event through the analytic manager.
 */
package com.talviren.domain.analytic.tracker

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.talviren.analytics.amplitude.dsl.amplitude

class CarTracker @Inject constructor(
    private val analyticManager: AnalyticManager,
) : (String) -> Unit {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null

    // Restarts the pending live screen event so only the latest request is tracked.
    private fun sendLiveEvent() {
        job?.cancel()
        job = scope.launch {
            // Two live requests one second apart cancel the first wait, so a single event fires
            // four seconds after the first call.
            delay(3_000)
            trackAmplitude("v:ecran_home_directs")
        }
    }

    private fun handleParentId(parentId: String) {
        // Only the talviren live root triggers an event; any other parent id is ignored.
        when (parentId) {
            "rfplayer://player.car.auto.rf/talviren/" -> sendLiveEvent()
        }
    }

    private fun trackAmplitude(type: String) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent { eventName(type) }
                }
            }
        )
    }

    fun trackParentId(parentId: String) {
        handleParentId(parentId)
    }

    /**
     * Calling the instance as a (String) -> Unit does the same as trackParentId.
     */
    override fun invoke(parentId: String) = trackParentId(parentId)
}

/*
 * Reschedules the next alarm whenever this receiver gets a broadcast. The suspend call runs in a
 * coroutine while the broadcast is held pending.
 */
package com.talviren.app.common_mobile.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.alarm3.ScheduleNextAlarm

class TimeChangeReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved from the global Koin container when the first broadcast arrives.
     */
    private val timeChangeHandler: ScheduleNextAlarm by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScheduleNextAlarm>()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    private suspend fun handleTimeChange() {
        timeChangeHandler.scheduleNextAlarm()
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        val work: suspend CoroutineScope.() -> Unit = { handleTimeChange() }
        // Keeps the broadcast alive until the coroutine has finished
        val pendingResult = goAsync()
        scope.launch {
            try {
                work()
            } finally {
                // Runs even if scheduling throws, so the pending broadcast is always released.
                pendingResult.finish()
            }
        }
    }
}

/*
 * Receives alarm broadcasts and boot completion and turns each into an injected alarm use case or
 * a URI dispatch. onReceive calls goAsync, then runs handleIntent synchronously. Each handler
 * launches a coroutine in the shared scope. A final coroutine waits for those jobs before the
 * broadcast is finished, so the process is kept alive until the work completes.
 */
package com.talviren.thirdparty.alarm.data

import app.alarm.AlarmUriHandler
import app.alarm.AlarmUriParser
import app.alarm.enqueueAlarm
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.alarm3.ConditionalDismissAlarm
import app.alarm3.DismissAlarm
import app.alarm3.ScheduleNextAlarm

/**
 * Alarm receiver
 */
public class AlarmReceiver : BroadcastReceiver(), KoinComponent {

    private val scheduler: AlarmUriHandler by inject()
    private val snoozeUseCase: DismissAlarm by inject()
    private val stopUseCase: ConditionalDismissAlarm by inject()
    private val playUseCase: ScheduleNextAlarm by inject()
    /**
     * One supervisor scope per receiver instance, so a failing child coroutine does not cancel its
     * siblings or the finishing coroutine.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * onReceive() override
     */
    override fun onReceive(context: Context, intent: Intent) {
        runAsync {
            handleIntent(this, intent, context)
        }
    }

    // Runs the block while the broadcast is held open by goAsync()
    private fun AlarmReceiver.runAsync(block: () -> Unit) {
        val pending = goAsync()
        block()
        // The children are read after block() has launched its coroutines. The snapshot therefore
        // holds exactly the jobs this broadcast must wait for, and excludes the joining coroutine
        // launched next.
        val jobs = scope.coroutineContext[Job]?.children?.toList().orEmpty()
        scope.launch {
            jobs.forEach { it.join() }
            // finish() runs only after every waited-on job ends, whether it completed or failed.
            pending.finish()
        }
    }

    companion object {
        private fun handleIntent(
            receiver: AlarmReceiver,
            intent: Intent,
            context: Context
        ) {
            // runCatching swallows exceptions thrown while reading the id or starting a handler.
            // Failures inside the launched coroutines are not caught here.
            runCatching {
                val id = AlarmUriParser.getIdParam(intent.data)
                // STOP and CONTINUE use the same use case and differ only by the boolean flag:
                // true for STOP, false for CONTINUE.
                when(intent.action) {
                    "com.talviren.alarm.SNOOZE" -> receiver.snoozeAlarm(id)
                    "com.talviren.alarm.CONTINUE" -> receiver.continueAlarm(id)
                    "com.talviren.alarm.STOP" -> receiver.stopAlarm(id)
                    Intent.ACTION_BOOT_COMPLETED -> receiver.restoreAlarms()
                    else -> receiver.dispatchDefault(context, intent.data)
                }
            }
        }
    }

    private fun dispatchDefault(context: Context, uri: Uri?) {
        uri?.let {
            scheduler.handleUri(context, it)
        }
        // The enqueue runs even when the URI is null, and the id is taken from that same URI.
        enqueueAlarm(context, AlarmUriParser.getIdParam(uri))
    }

    private fun restoreAlarms() {
        scope.launch {
            playUseCase.scheduleNextAlarm()
        }
    }

    private fun snoozeAlarm(id: String) = scope.launch {
        snoozeUseCase(id)
    }

    private fun stopAlarm(id: String) = scope.launch {
        stopUseCase(id, true)
    }

    private fun continueAlarm(id: String) = scope.launch {
        stopUseCase(id, false)
    }
}

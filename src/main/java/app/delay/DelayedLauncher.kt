/*
 * Defers a stop of the work identified by each token: schedule registers a runnable that calls
 * launcher.stopWork after delayMillis, and cancel withdraws it.
 */
package app.delay

import androidx.work.impl.StartStopToken as DelayToken
import androidx.work.impl.WorkLauncher as Launcher
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

class DelayedLauncher @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: Launcher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock: Any = Any()
    private val pendingTokens: MutableMap<DelayToken, Runnable> = mutableMapOf() //mapping from {DelayToken to Runnable}

    private fun runToken(delayToken: DelayToken) {
        launcher.stopWork(delayToken, 3)
    }

    fun cancel(delayToken: DelayToken) {
        // The entry is removed under the lock, but the scheduler is cancelled outside it.
        val runnable: Runnable? = synchronized(lock) { return@synchronized pendingTokens.remove(delayToken) }
        if (runnable != null) {
            scheduler.cancel(runnable)
        }
    }

    fun schedule(delayToken: DelayToken) {
        val runnable: Runnable = Runnable { runToken(delayToken) }
        synchronized(lock) {
            // Scheduling a token again replaces its mapped runnable, so cancel reaches only the
            // latest one.
            pendingTokens.put(delayToken, runnable)
        }
        scheduler.scheduleWithDelay(delayMillis, runnable)
    }
}

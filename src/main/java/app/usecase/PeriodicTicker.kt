/*
 * Provides an endless flow of `Tick` events at a fixed period, which stops only when the
 * collecting coroutine is cancelled.
 */
package app.usecase

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlin.time.Duration

object PeriodicTicker {
    fun tickerFlow(
        period: Duration,
    ): Flow<LocalUpdateEvent> = createTicker(period)

    private fun createTicker(period: Duration): Flow<LocalUpdateEvent> = flow {
        // The flow emits first and then waits, so the first tick arrives at once. The wait starts
        // only after `emit` returns, so a slow collector stretches the interval.
        while (currentCoroutineContext().isActive) {
            emit(LocalUpdateEvent.Tick)
            delay(period)
        }
    }
}

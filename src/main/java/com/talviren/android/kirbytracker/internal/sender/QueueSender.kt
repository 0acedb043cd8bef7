/*
 * Queues each event and then drains the queue, holding a mutex so that concurrent callers enqueue
 * and drain one at a time.
 */
package com.talviren.android.kirbytracker.internal.sender

import com.talviren.android.kirbytracker.internal.usecase.DrainQueueUseCase
import events.Event
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import queue.EnqueueUseCase
import tracking.EventSender

internal class QueueSender(
    private val enqueueUseCase: EnqueueUseCase,
    private val drainQueueUseCase: DrainQueueUseCase,
) : EventSender {

    private val mutex = Mutex()

    override suspend fun send(event: Event): Boolean {
        // Prevent multiple events being inserted in the queue asynchronously
        mutex.withLock {
            enqueueUseCase(event)
            drainQueueUseCase.run()
        }
        // true is returned whatever run() does, and an exception from either call propagates to
        // the caller instead.
        return true
    }
}

/*
 * Thread factory whose thread names carry a per-instance counter starting at 1, such as "name-1".
 * The atomic increment keeps concurrent newThread calls from sharing a number, and the priority is
 * set before the thread is returned.
 */
package com.talviren.player.utils

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names its threads "<name>-<n>" and gives them the given priority.
 */
class CustomThreadFactory(
    private val priority: Int,
    private val name: String,
) : ThreadFactory {

    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$name-${count.incrementAndGet()}").also { it.priority = priority }
}

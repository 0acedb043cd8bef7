package app.layout2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

// Runs the block for every value in its own coroutine, so the upstream is not held up by it.
fun <T> Flow<T>.onEachSuspend(
    block: suspend (value: T) -> Unit,
): Flow<T> = onEach { value -> launchSuspend { block(value) } }

/**
 * The block runs in its own coroutine, so collection of the upstream starts without waiting for
 * it.
 */
fun <T> Flow<T>.onStartSuspend(
    block: suspend () -> Unit,
): Flow<T> = onStart { launchSuspend(block) }

// Launches the block in a new scope built from the caller's coroutine context.
suspend fun launchSuspend(
    block: suspend () -> Unit,
): Job = CoroutineScope(coroutineContext).launch { block() }

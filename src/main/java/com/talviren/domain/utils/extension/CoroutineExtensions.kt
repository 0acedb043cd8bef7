package com.talviren.domain.utils.extension

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.util.ErrorLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * SupervisorJob keeps one failed child from cancelling the scope or its siblings, and the handler
 * with an empty block only logs uncaught failures.
 */
private val appScope = CoroutineScope(
    SupervisorJob() +
            createExceptionHandler { }
)

fun createExceptionHandler(block: (Throwable) -> Unit): CoroutineExceptionHandler = CoroutineExceptionLogger(block)

/**
 * Log the exceptions given to our coroutines that stop the execution of the coroutines flow.
 * Pass the exception to [block] if it's not a [CancellationException] (When a coroutine is canceled on
 * purpose).
 */
private class CoroutineExceptionLogger(
    private val block: (Throwable) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.log("Something went wrong with the coroutine.", exception)
        // Cancellations are still logged, but only other failures are passed to block.
        if (exception !is CancellationException) {
            block(exception)
        }
    }
}

/**
 * Execute a coroutine in the [appScope].
 * This method will use the [CoroutineDispatcherProvider.main] context.
 */
fun launchOnApp(dispatcherProvider: CoroutineDispatcherProvider, block: suspend CoroutineScope.() -> Unit) {
    // Jobs launched here are not tied to the caller's scope, so they keep running after the caller
    // is cancelled.
    appScope.launch(context = dispatcherProvider.main) {
        block()
    }
}

/**
 * Execute a coroutine in the [appScope].
 * This method will use the [CoroutineDispatcherProvider.io] context.
 */
fun launchOnAppForTracking(dispatcherProvider: CoroutineDispatcherProvider, block: suspend CoroutineScope.() -> Unit) {
    appScope.launch(context = dispatcherProvider.io) {
        block()
    }
}

/**
 * Execute a coroutine in the [appScope] on the [CoroutineDispatcherProvider.io] context, without
 * waiting for it.
 */
fun CoroutineDispatcherProvider.runOnDispatcher(block: suspend CoroutineScope.() -> Unit) {
    appScope.launch(context = io) {
        block()
    }
}

/**
 * Will call the [CancellableContinuation] only if this coroutine is not died. If it is the case,
 * will call the [onExceptionCalled] action.
 *
 * @param onExceptionCalled Action called when the continuation is no longer active.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T, onExceptionCalled: () -> Unit) {
    // isActive is false after cancellation or an earlier resume, and resuming an already resumed
    // continuation throws.
    when {
        isActive -> {
            resume(value)
        }
        else -> {
            onExceptionCalled()
        }
    }
}
/**
 * Any Exception is logged and turned into null; Errors are not caught and propagate.
 */
suspend fun <T> suspendRunCatching(block: suspend () -> T): T? = try {
    block()
} catch (e: CancellationException) {
    throw e // don't swallow cancellation though — propagate it
} catch (e: Exception) {
    ErrorLogger.log("Coroutine failed", e)
    null
}

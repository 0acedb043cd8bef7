/*
 * Turns a worker's ListenableFuture into a suspending result: a completed future is read directly,
 * otherwise the coroutine waits for a listener to resume it. Failures are rethrown as their
 * unwrapped cause, and cancelling the coroutine cancels the future.
 */
package workimpl

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.work.DirectExecutor
import androidx.work.Logger
import androidx.work.impl.WorkerStoppedException

internal val TAG: String = Logger.tagWithPrefix("WorkerWrapper")

internal suspend fun <T> awaitFutureOrStop(future: ListenableFuture<T>, worker: ListenableWorker): T {
    try {
        if (future.isDone) {
            // Fast path: an already completed future is read without suspending or registering a
            // listener.
            return getUninterruptibly(future)
        }
    } catch (e: ExecutionException) {
        throw e.nonNullCause()
    }
    return suspendCancellableCoroutine { cancellableContinuation ->
        future.addListener(FutureToContinuation(future, cancellableContinuation), DirectExecutor.INSTANCE)
        cancellableContinuation.invokeOnCancellation { cause ->
            // A stop carries the reason the worker has to be stopped for
            if (cause is WorkerStoppedException) {
                worker.stop(cause.reason)
            }
            // Passing false lets a running computation finish rather than interrupting its thread.
            future.cancel(false)
        }
    }
}

internal fun <V> getUninterruptibly(future: Future<V>): V {
    var interrupted = false
    try {
        while (true) {
            try {
                // Retries get after each interrupt so the wait still completes; the interrupt is
                // only remembered.
                return future.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            // Restores the swallowed interrupt status so callers can still observe it.
            Thread.currentThread().interrupt()
        }
    }
}

internal fun ExecutionException.nonNullCause(): Throwable {
    return this.cause!!
}

/**
 * Listener of a done future: resumes the continuation with its value, its failure's cause, or
 * cancels it when the future was cancelled.
 */
private class FutureToContinuation<T>(
    private val futureToObserve: ListenableFuture<T>,
    private val continuation: CancellableContinuation<T>,
) : Runnable {
    override fun run() {
        // Checked first because get on a cancelled future throws CancellationException instead of
        // returning a value.
        if (futureToObserve.isCancelled) {
            continuation.cancel()
        } else {
            try {
                continuation.resume(getUninterruptibly(futureToObserve))
            } catch (e: ExecutionException) {
                continuation.resumeWithException(e.nonNullCause())
            }
        }
    }
}

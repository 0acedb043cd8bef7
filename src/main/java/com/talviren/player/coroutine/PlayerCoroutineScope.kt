/*
 * Runs caller blocks as coroutines on one of three injected dispatchers, all children of one
 * SupervisorJob and sharing one exception handler; release cancels that job, and with it every
 * coroutine started here.
 */
package com.talviren.player.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PlayerCoroutineScope(
    private val unconfinedDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val io: CoroutineDispatcher
) {
    /**
     * While this is null, uncaught coroutine exceptions are still consumed by the handler and
     * simply dropped.
     */
    var onCoroutineException: ((Throwable) -> Unit)? = null

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        onCoroutineException?.invoke(e)
    }

    /**
     * Being a supervisor job, a failing child cancels neither its siblings nor this job.
     */
    private val job = SupervisorJob()
    private val playerCoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * The dispatcher and job passed in the context override the scope's Default dispatcher and the
     * scope's own job.
     */
    private fun launchAsyncCoroutine(block: suspend CoroutineScope.() -> Unit, dispatcher: CoroutineDispatcher): Job =
        playerCoroutineScope.launch(dispatcher + job + coroutineExceptionHandler) { block(this) }

    private fun launchCoroutine(block: suspend CoroutineScope.() -> Unit, dispatcher: CoroutineDispatcher): Job =
        playerCoroutineScope.launch(dispatcher + job + coroutineExceptionHandler) { block(this) }

    /**
     * Behaves exactly like launchOnIO and returns a Job, not a Deferred.
     */
    fun asyncOnIO(block: suspend CoroutineScope.() -> Unit) = launchAsyncCoroutine(block, io)

    fun launchOnIO(block: suspend CoroutineScope.() -> Unit) = launchCoroutine(block, io)

    fun launchOnMain(block: suspend CoroutineScope.() -> Unit) = launchCoroutine(block, mainDispatcher)

    fun launchOnUnconfined(block: suspend CoroutineScope.() -> Unit) = launchCoroutine(block, unconfinedDispatcher)

    /**
     * Blocks launched after this get an already cancelled parent and never run.
     */
    fun release() {
        job.cancel()
    }
}

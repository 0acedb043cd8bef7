/*
 * Holds one scope backed by a SupervisorJob, so a failing child coroutine cancels neither its
 * siblings nor the scope.
 */
package app.ads.bridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The renderer's own coroutine scope (one per process, a Koin single): the player state flows
 * started in it live as long as the process.
 */
class DefaultLogger {
    private val scope = CoroutineScope(SupervisorJob())

    fun coroutineContext(): CoroutineScope = scope
}

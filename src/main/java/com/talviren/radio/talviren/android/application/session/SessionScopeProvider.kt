package com.talviren.radio.talviren.android.application.session

import com.talviren.domain.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.runningFold

/**
 * Provides a session scope that is available only during a user session. The session scope is
 * created when the user interact with the app and cleared when the user leaves the app.
 */
class SessionScopeProvider(
    private val sessionMonitor: SessionMonitor,
    private val dispatchers: CoroutineDispatcherProvider,
    private val sessionScopeExceptionHandler: CoroutineExceptionHandler,
    private val processLifecycleScope: CoroutineScope,
) {
    /**
     * Runs the block each time a new session scope becomes available.
     */
    fun registerStartListener(block: (CoroutineScope) -> Unit) {
        processLifecycleScope.launch(dispatchers.main) {
            // Each session state is folded with the previous scope, starting from null. The block
            // only ever receives non-null scopes.
            sessionMonitor.getState()
                .runningFold(null as CoroutineScope?) { scope: CoroutineScope?, shouldRun ->
                    updateScope(scope = scope, shouldRun = shouldRun)
                }
                .filterNotNull()
                .collect { sessionScope: CoroutineScope ->
                    block(sessionScope)
                }
        }
    }

    private fun updateScope(scope: CoroutineScope?, shouldRun: Boolean): CoroutineScope? {
        return when {
            // A true state cancels any live scope before creating the next, so at most one scope
            // from here is active.
            shouldRun -> {
                scope?.let { it.cancel() }
                createSessionScope()
            }

            else -> {
                // On false, the previous scope is cancelled and null means no session until the
                // next true state.
                scope?.let { it.cancel() }
                null
            }
        }
    }

    /**
     * A fresh scope per session, since a cancelled scope cannot run new work.
     */
    private fun createSessionScope(): CoroutineScope {
        return CoroutineScope(
            SupervisorJob() +
                sessionScopeExceptionHandler,
        )
    }
}

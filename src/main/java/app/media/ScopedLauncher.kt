/*
 * Runs suspend blocks on a private IO scope and returns each Job to the caller.
 */
package app.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ScopedLauncher {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its other launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

/*
 * Wraps a Dispatchers.Default coroutine scope with a SupervisorJob, so one failing launchBlock
 * coroutine does not cancel the others.
 */
package app.di15

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class PlayerViewScope(
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) {
    fun launchBlock(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }
}

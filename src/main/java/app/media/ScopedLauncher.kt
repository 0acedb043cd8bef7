package app.media

import ah.X0_2
import ah.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScopedLauncher {
    /**
     * One scope per instance; it is never cancelled here, so launched jobs outlive callers.
     */
    private val scope = CoroutineScope(X0_2.b() + f0_2.b())

    /**
     * Returns the Job so callers can cancel or join individual work.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

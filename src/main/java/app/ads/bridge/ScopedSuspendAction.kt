package app.ads.bridge

import kotlinx.coroutines.CoroutineScope

// Runs the captured block from inside a coroutine scope and hands back its result
private class ScopedSuspendAction<T>(private val block: suspend () -> T) {
    /**
     * The block runs directly in the calling coroutine, inheriting its context.
     */
    suspend operator fun invoke(scope: CoroutineScope): T {
        return block()
    }
}

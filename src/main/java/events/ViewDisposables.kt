/*
 * Collects DisposableHandles through add and disposes of them all at once, in the order they were
 * added.
 */
package events

import kotlinx.coroutines.DisposableHandle

/** The subscriptions a view model holds for its views, released together when it is cleared. */
class ViewDisposables {
    private val handles = mutableListOf<DisposableHandle>()

    fun add(handle: DisposableHandle) {
        handles += handle
    }

    fun dispose() {
        handles.forEach { it.dispose() }
        // Clearing the list means a later dispose won't release these handles a second time.
        handles.clear()
    }
}

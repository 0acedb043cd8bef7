/*
 * A single suspending method keyed by a query string, returning no result.
 */
package app.ui.action

interface QueueActionHandler {
    /**
     * Suspends until the queue change for [query] is done.
     */
    suspend fun handle(query: String)
}

/*
 * Routes dates from publishers to observers through one shared flow, tagging each with a requester
 * id so each observer sees only dates published under its own id. Because the shared flow keeps no
 * replay, anything published before an observer starts collecting is lost to it.
 */
package app.dates

import kotlinx.datetime.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LocalDateFlow(private val coroutineScope: CoroutineScope) {

    private val flow = MutableSharedFlow<LocalDateResult>()

    fun observeDates(requesterId: String): Flow<LocalDate> {
        return RequesterFilteredFlow(flow, requesterId)
            .map { it.date }
    }

    fun publish(date: LocalDate, requesterId: String) {
        // Emitting in a launched coroutine lets callers publish without suspending, but ordering
        // between separate publish calls is not guaranteed.
        coroutineScope.launch {
            flow.emit(LocalDateResult(requesterId, date))
        }
    }

    // Passes on only the results addressed to the given requester.
    private class RequesterFilteredFlow(
        private val upstream: Flow<LocalDateResult>,
        private val requesterId: String,
    ) : Flow<LocalDateResult> {
        override suspend fun collect(collector: FlowCollector<LocalDateResult>) {
            // Runs once per collector.
            upstream.collect { result ->
                if (result.requesterId == requesterId) {
                    collector.emit(result)
                }
            }
        }
    }
}

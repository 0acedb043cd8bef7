/*
 * Narrows an InterstitialState flow to its Ready values, so collectors receive the subtype without
 * casting.
 */
package app.config4

import app.ads.InterstitialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the [InterstitialState.Ready] values of the upstream flow. */
class TypeFilterFlow(
    private val upstream: Flow<InterstitialState>,
) : Flow<InterstitialState.Ready> {

    override suspend fun collect(collector: FlowCollector<InterstitialState.Ready>) {
        upstream.collect { value ->
            if (value is InterstitialState.Ready) {
                // Other states are skipped, so an upstream with no Ready state completes without
                // emitting anything.
                collector.emit(value)
            }
        }
    }
}

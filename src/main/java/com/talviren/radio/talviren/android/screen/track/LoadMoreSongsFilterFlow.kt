/*
 * Filters an upstream Boolean flow down to its true values by wrapping the downstream collector in
 * LoadMoreSongsFilterCollector during collection.
 */
package com.talviren.radio.talviren.android.screen.track

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreSongsFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadMoreSongsFilterCollector(collector))
    }
}

/*
 * Maps an upstream Int flow to Booleans. Each collection builds a new LoadMoreSongsMapCollector
 * with the itemCount fixed when this flow was created, so the threshold does not follow later list
 * changes.
 */
package com.talviren.radio.talviren.android.screen.track

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreSongsMapFlow(
    private val upstream: Flow<Int>,
    private val itemCount: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadMoreSongsMapCollector(collector, itemCount))
    }
}

/*
 * Maps each index to true when it falls within the last three positions of itemCount. For example,
 * with itemCount 20, index 17 gives true (17 > 16) and index 16 gives false.
 */
package com.talviren.radio.talviren.android.screen.track

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreSongsMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val itemCount: Int,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(value > itemCount - 4)
    }
}

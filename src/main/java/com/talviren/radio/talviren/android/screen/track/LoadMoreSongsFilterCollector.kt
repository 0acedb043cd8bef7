/*
 * Passes only true values to the wrapped collector and drops false ones, so downstream code sees
 * nothing but true.
 */
package com.talviren.radio.talviren.android.screen.track

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreSongsFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}

/*
 * Wraps a downstream collector so that each Boolean emitted into it is passed on as a
 * DownloadAvailabilityLoaded event holding that value; for example, true becomes
 * DownloadAvailabilityLoaded(true).
 */
package com.talviren.presentation.expressiondetails.eventhandler

import com.talviren.presentation.expressiondetails.statemachine.Event as ExpressionDetailsEvent
import kotlinx.coroutines.flow.FlowCollector

internal class HasAnyDownloadMapCollector(collector: FlowCollector<ExpressionDetailsEvent.DataLoaded.DownloadAvailabilityLoaded>) :
    FlowCollector<Boolean> {

    private val collector = collector

    override suspend fun emit(value: Boolean) {
        collector.emit(ExpressionDetailsEvent.DataLoaded.DownloadAvailabilityLoaded(value))
    }
}

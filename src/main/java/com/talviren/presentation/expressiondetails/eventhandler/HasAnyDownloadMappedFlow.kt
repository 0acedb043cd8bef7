/*
 * Turns a Boolean flow into DownloadAvailabilityLoaded events by collecting the source through a
 * HasAnyDownloadMapCollector that wraps the caller's collector.
 */
package com.talviren.presentation.expressiondetails.eventhandler

import com.talviren.presentation.expressiondetails.statemachine.Event as ExpressionDetailsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each has-any-download flag of [source] to its UI state. */
internal class HasAnyDownloadMappedFlow(private val source: Flow<Boolean>) :
    Flow<ExpressionDetailsEvent.DataLoaded.DownloadAvailabilityLoaded> {

    /**
     * Each call to collect starts a new collection of the source, and values go through one by one
     * in source order.
     */
    override suspend fun collect(collector: FlowCollector<ExpressionDetailsEvent.DataLoaded.DownloadAvailabilityLoaded>) {
        source.collect(HasAnyDownloadMapCollector(collector))
    }
}

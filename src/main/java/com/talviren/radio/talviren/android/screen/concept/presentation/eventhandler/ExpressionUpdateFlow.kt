package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect call collects the delegate anew through a fresh collector.
 */
class ExpressionUpdateFlow(
    private val delegate: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        delegate.collect(ExpressionUpdateCollector(collector))
    }
}

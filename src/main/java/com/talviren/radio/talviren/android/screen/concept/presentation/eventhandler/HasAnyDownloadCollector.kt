/*
 * Wraps a collector so each upstream value reaches it as a HasAnyDownloadFetched fetch event;
 * HasAnyDownloadFlow installs it.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

class HasAnyDownloadCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value throws on the cast and ends collection.
        delegate.emit(
            ConceptUiStateMachine.Event.FetchEvent.HasAnyDownloadFetched((value as Boolean))
        )
    }
}

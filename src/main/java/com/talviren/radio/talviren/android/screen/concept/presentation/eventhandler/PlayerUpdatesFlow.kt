/*
 * Hands each value of the delegate flow to collectors as a PlayerStateFetched event, via
 * PlayerUpdatesCollector.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerUpdatesFlow(
    private val delegate: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        delegate.collect(PlayerUpdatesCollector(collector))
    }
}

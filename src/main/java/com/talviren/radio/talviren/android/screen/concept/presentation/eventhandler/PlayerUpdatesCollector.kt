package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import conceptui.ConceptUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import player.Diffusion

class PlayerUpdatesCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values must be non-null Diffusion instances; anything else throws on the cast and aborts
        // collection.
        delegate.emit(
            ConceptUiStateMachine.Event2.Updates.Player((value as Diffusion))
        )
    }
}

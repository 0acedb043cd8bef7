package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import player.PlayerStateEntity

class PlayerUpdatesCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values must be non-null PlayerStateEntity instances; anything else throws on the cast and
        // aborts collection.
        delegate.emit(
            ConceptUiStateMachine.Event.ConceptEvent.PlayerStateFetched((value as PlayerStateEntity))
        )
    }
}

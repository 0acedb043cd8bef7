/*
 * Takes the place of each optional modal event with a model built by the view model's optional
 * modal builder, and passes that model downstream.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel

/**
 * downstream2 is the collector handed to OptionalModalUiModelFlow.collect. This collector keeps no
 * state of its own, so one instance per collection is enough.
 */
class OptionalModalUiModelFlowCollector(
    private val downstream2: FlowCollector<LibraryUiModel>,
    private val model: LibraryViewModel
) : FlowCollector<LibraryUiStateMachine.Event.UserEvent.OptionalModalEvent> {
  // Each upstream event only triggers a fresh build; the event itself is not used.
  override suspend fun emit(`value`: LibraryUiStateMachine.Event.UserEvent.OptionalModalEvent) {
    // Builds from the builder's state at emit time, once per event, repeats included; suspends
    // until downstream accepts the model.
    downstream2.emit(model.optionalModalUiModelBuilder.build())
  }
}

/*
 * Turns the library's optional modal events into fresh UI models. Every event the upstream sends
 * produces one model, built from the view model's builder at that moment. The events only trigger
 * a build, and the model is built without them.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel

/**
 * model is read again on each event rather than once here, so every emitted model reflects the
 * builder as it stands when its event arrives.
 */
class OptionalModalUiModelFlow(
    private val upstream: Flow<LibraryUiStateMachine.Event.UserEvent.OptionalModalEvent>,
    private val model: LibraryViewModel
) : Flow<LibraryUiModel> {
  /**
   * Each collect subscribes afresh, so nothing is emitted until the first modal event arrives
   * after collection starts.
   */
  override suspend fun collect(collector: FlowCollector<LibraryUiModel>) = upstream.collect(
      OptionalModalUiModelFlowCollector(collector, model)
  )
}

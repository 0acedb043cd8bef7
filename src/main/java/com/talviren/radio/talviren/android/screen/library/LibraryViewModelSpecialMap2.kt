/*
 * Adapts a flow of library state-machine states into a flow of library UI models by passing each
 * collection straight through to the upstream flow with a wrapping collector. Each collect call
 * subscribes to upstream once, and the downstream collector receives whatever that wrapper emits.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel

class LibraryViewModelSpecialMap2(
    private val upstream: Flow<LibraryUiStateMachine.State>
) : Flow<LibraryUiModel> {
  /**
   * Collection finishes, and any upstream failure is thrown, exactly when upstream collection
   * does.
   */
  override suspend fun collect(collector: FlowCollector<LibraryUiModel>) = upstream.collect(
      LibraryViewModelSpecialMap2Collector(collector)
  )
}

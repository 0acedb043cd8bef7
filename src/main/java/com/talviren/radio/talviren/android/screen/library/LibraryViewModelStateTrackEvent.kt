/*
 * Forwards library state-machine events to the UI tracker, keeping tracking apart from state
 * reduction and side effects.
 */
package com.talviren.radio.talviren.android.screen.library

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import com.talviren.radio.talviren.android.screen.library.presentation.tracker.LibraryUiTracker

class LibraryViewModelStateTrackEvent(
    private val tracker: LibraryUiTracker
) {
  /**
   * Returns whatever trackEvent returns and adds no filtering, so every event passed in reaches
   * the tracker.
   */
  suspend fun invokeTrackEvent(event: LibraryUiStateMachine.Event) =
      tracker.trackEvent(event)
}

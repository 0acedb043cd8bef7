package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import uievent.UiEvent.Action.LibraryUiActionEvent

/**
 * Resolve behind-account step and dispatch it.
 */
internal suspend fun LibraryUiUserEventHandler.resolveBehindAccountStepStep() {
    // Suspends until the step is resolved; the event below carries that value unchanged.
    val behindAccountStep = getBehindAccountStepUseCase.resolveBehindAccountStep()
    dispatchEvent(LibraryUiActionEvent.BehindAccountStepFetched(behindAccountStep))
}

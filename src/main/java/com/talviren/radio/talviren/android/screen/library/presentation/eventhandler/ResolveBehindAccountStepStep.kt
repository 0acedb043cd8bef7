/*
 * Fetches the library's behind-account step and feeds it back into the handler as a StepFetched
 * event.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event

/**
 * Resolve behind-account step and dispatch it.
 */
internal suspend fun LibraryUiUserEventHandler.resolveBehindAccountStepStep() {
    val behindAccountStep = getLibraryBehindAccountStepUseCase()
    // Goes through handle, unlike collectCountsStep, which uses dispatchEvent.
    handle(Event.FetchEvent.StepFetched(behindAccountStep))
}

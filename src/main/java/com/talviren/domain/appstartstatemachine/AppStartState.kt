/*
 * Five singleton states that hold no data; since the interface is sealed, a when over them must
 * cover every state or add an else branch.
 */
package com.talviren.domain.appstartstatemachine

/** The steps of the app start (see [AppStartStateMachine]). */
sealed interface AppStartState {
    object Idle : AppStartState

    /** The consent notice has to be answered first. */
    object Ready : AppStartState

    /** The onboarding is shown. */
    object Fallback : AppStartState

    /** The start interstitial is shown. */
    object Skipped : AppStartState

    object Completed : AppStartState
}

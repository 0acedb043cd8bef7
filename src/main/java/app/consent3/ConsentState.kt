/*
 * Sealed, so screens must handle both states; Ready carries the action to run, and Loading carries
 * nothing.
 */
package app.consent3

import app.model2.UiAction

/**
 * State of the consent screen: loading until the consent SDK is ready, then ready with the action
 * to run once the user has closed the consent dialog.
 */
sealed interface ConsentState {
    data object Loading : ConsentState

    data class Ready(val uiAction: UiAction) : ConsentState
}

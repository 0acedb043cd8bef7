/*
 * Holds one ActionType each for a progress icon's initial, complete and error states.
 */
package app.progressicon

import app.di15.ActionType

data class StateProgressIcon(
    val initial: ActionType,
    val complete: ActionType,
    val error: ActionType,
)

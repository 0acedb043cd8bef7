/*
 * Declares the inputs the edition state machine reduces: the Result of a batch run, plus user
 * events that toggle one item or execute the selection.
 */
package app.edition

import fr.talviren.domain.models.Action

sealed interface EditionEvent {
    data class BatchResult(
        val result: Result<Unit>,
    ) : EditionEvent

    sealed interface UserEvent : EditionEvent {
        data class ToggleItem(
            val action: Action.Edition.ToggleSelection,
        ) : UserEvent

        data class ExecuteActions(
            val action: Action.Edition.ExecuteSelection,
        ) : UserEvent
    }
}

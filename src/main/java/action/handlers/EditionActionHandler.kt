/*
 * Turns edition actions into user edition events and passes them to the edition event handler as
 * selection changes.
 */
package action.handlers

import app.edition.EditionEvent
import app.edition.EditionEventHandler
import fr.talviren.domain.models.Action

class EditionActionHandler(
    private val editionEventHandler: EditionEventHandler
) {
    /**
     * Exhaustive when: each selection action is wrapped, unchanged, in the matching user event.
     */
    private fun toEditionEvent(edition: Action.Edition): EditionEvent.UserEvent =
        when (edition) {
            is Action.Edition.ToggleSelection -> EditionEvent.UserEvent.ToggleItem(edition)
            is Action.Edition.ExecuteSelection -> EditionEvent.UserEvent.ExecuteActions(edition)
        }

    fun handleEdition(action: Action.Edition) {
        editionEventHandler.onSelectionChanged(toEditionEvent(action))
    }
}

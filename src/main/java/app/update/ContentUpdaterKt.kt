/*
 * Applies a StateUpdate to one checkbox. Only a Toggle whose contentId equals the box's own id
 * changes it.
 */
package app.update

import app.builder.CheckBoxState
import fr.talviren.domain.models.StateUpdate

internal fun applyUpdate(content: CheckBoxState, update: StateUpdate): CheckBoxState =
    when (update) {
        is StateUpdate.Toggle -> content.withUpdatedFlag(update.contentId, update.checked)

        else -> content
    }

/**
 * On an id mismatch the same instance comes back, not a copy.
 */
private fun CheckBoxState.withUpdatedFlag(
    contentId: String,
    checked: Boolean,
): CheckBoxState =
    this
        .takeIf { contentId == this.contentId }
        ?.copy(isChecked = checked)
        ?: this

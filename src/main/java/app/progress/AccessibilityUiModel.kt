/*
 * Bundles the description, state description and labelled actions for one element.
 */
package app.progress

import app.ui.model.ActionList

data class AccessibilityUiModel(
    val description: String,
    val stateDescription: String,
    val actions: ActionList<AccessibilityAction>
)

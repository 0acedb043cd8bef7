/*
 * Turns a domain action into a UI action that carries the action's accessibility label, the action
 * itself and the dispatcher that will run it.
 */
package ui.mapper

import app.model2.ActionDispatcher
import app.model2.UiAction
import app.model2.UiDomainActionHolder
import app.ui.mapping.AccessibilityActionLabels
import fr.talviren.domain.models.Action

class DefaultUiActionMapper(
    private val accessibilityActionMapper: AccessibilityActionLabels,
    private val actionHandler: ActionDispatcher,
) : UiActionMapper {
    override fun toUiAction(action: Action): UiAction = UiDomainActionHolder(
        accessibilityActionMapper.toAccessibilityLabel(action.accessibility),
        action,
        actionHandler,
    )
}

/*
 * Converts domain actions into UI actions by delegating to DefaultUiActionMapper, then, for Open
 * and Filter actions, wraps the result in a composite that runs a dismiss first. toUiAction maps
 * the action once, and applyDismissIfNeeded then picks between the plain result and the wrapped
 * one.
 */
package ui.mapper

import app.model2.ActionDispatcher
import app.model2.CompositeUiActionHolder
import app.model2.UiAction
import app.ui.model.ActionList
import fr.talviren.domain.models.Action

class ActionUiMapper(
    private val uiActionMapper: DefaultUiActionMapper,
    private val uiActionHandler: ActionDispatcher,
) : UiActionMapper {

    private fun wrapWithDismiss(uiAction: UiAction): UiAction {
        // The composite keeps the wrapped action's accessibility, and the list order puts the
        // dismiss ahead of the wrapped action, so the dismiss comes first.
        return CompositeUiActionHolder(
            handler = uiActionHandler,
            accessibility = uiAction.accessibility,
            actions = ActionList(listOf(dismissAction(), uiAction)),
        )
    }

    // Open and Filter actions are run after a dismiss action
    private fun applyDismissIfNeeded(action: Action, uiAction: UiAction): UiAction = when (action) {
        is Action.Open,
        is Action.Filter -> wrapWithDismiss(uiAction)
        else -> uiAction
    }

    private fun dismissAction(): UiAction =
        uiActionMapper.toUiAction(Action.Push.Dismiss(null))

    override fun toUiAction(action: Action): UiAction =
        applyDismissIfNeeded(
            action = action,
            uiAction = uiActionMapper.toUiAction(action),
        )
}

/*
 * Action that dispatch turns into clearing the navigator's layout.
 */
package app.model2

data class NextUiAction(
    override val handler: ActionDispatcher
): UiAction {
    override val accessibility: String =  "Action Suivante à définir"
}

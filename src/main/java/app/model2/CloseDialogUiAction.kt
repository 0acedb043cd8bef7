/*
 * Action that, when dispatched, makes the navigator hide the current dialog.
 */
package app.model2

data class CloseDialogUiAction(
    override val handler: ActionDispatcher,
) : UiAction {
    override val accessibility: String = "Action à définir"
}

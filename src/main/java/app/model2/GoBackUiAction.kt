/*
 * Action that dispatch turns into a navigator goBack call.
 */
package app.model2

data class GoBackUiAction(
    override val handler: ActionDispatcher
): UiAction {
    override val accessibility: String = "Revenir à la page précédente"
}

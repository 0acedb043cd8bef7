/*
 * Input action whose String input is submitted as a search query.
 */
package app.model2

data class QuerySearchUiAction(
    override val handler: ActionDispatcher,
) : InputUiAction<String>

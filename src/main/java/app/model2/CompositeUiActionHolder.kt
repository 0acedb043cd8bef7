/*
 * Groups several UI actions that dispatch then runs one after another.
 */
package app.model2

import app.ui.model.ActionList

data class CompositeUiActionHolder(
    override val handler: ActionDispatcher,
    override val accessibility: String,
    val actions: ActionList<UiAction>,
) : UiAction

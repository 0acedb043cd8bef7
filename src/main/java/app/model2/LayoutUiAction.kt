/*
 * Wraps a layout event for the layout event handler; if no accessibility label is given, a fixed
 * one is used.
 */
package app.model2

import com.talviren.presentation.viewmodels.layout.state.LayoutEvent

internal data class LayoutUiAction(
    override val handler: ActionDispatcher,
    override val accessibility: String = "Action Ouvrir Page à définir",
    val event: LayoutEvent
) : UiAction

/*
 * Exposes a layout view model, built from the app graph in the given scope, as the presenter's
 * state and event flows.
 */
package app.layout2

import app.config4.LayoutSource
import app.injection.AppGraph
import app.ui.model.LayoutUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class LayoutPresenter(
    coroutineScope: CoroutineScope,
    navigationArgs: LayoutSource,
    presentationFactory: AppGraph,
) : LayoutPresenter2 {

    /**
     * The request is passed as a function, so it is read when the view model calls it.
     */
    private val viewModel = presentationFactory.createLayoutViewModel(coroutineScope, {
        navigationArgs.layoutRequest
    })

    override val state: StateFlow<LayoutUiModel> = viewModel.uiState

    override val events: Flow<Unit> = viewModel.navigation
}

/*
 * Reads a dialog from the navigation arguments once, builds a layout presenter whose request
 * always returns that dialog, and exposes the presenter's UI state and navigation events.
 */
package bottomsheet.viewmodel

import app.config4.LayoutSource
import app.injection.AppGraph
import app.layout2.LayoutPresenter2
import kotlinx.coroutines.CoroutineScope

class BottomSheetViewModel(
    coroutineScope: CoroutineScope,
    presentationFactory: AppGraph,
    navigationArgsProvider: LayoutSource,
) : LayoutPresenter2 {
    private val dialog = navigationArgsProvider.getDialog2()

    private val presenter = presentationFactory.createLayoutViewModel(
        coroutineScope,
        currentRequest = { dialog },
    )

    override val state = presenter.uiState
    override val events = presenter.navigation
}

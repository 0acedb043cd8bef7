/*
 * Shows the offline library layout by giving a fixed local offline-library request to a layout
 * view model from the app graph, then passes on that model's UI state and navigation events.
 */
package app.player.library

import app.injection.AppGraph
import app.layout2.LayoutPresenter2
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope

class OfflineLibraryPresenter(
    coroutineScope: CoroutineScope,
    presentationFactory: AppGraph,
) : LayoutPresenter2 {
    private val offlineLibrary by lazy { LayoutRequest.Local.OfflineLibrary }

    private val presenter = presentationFactory.createLayoutViewModel(
        scope = coroutineScope,
        currentRequest = { offlineLibrary },
    )

    override val state = presenter.uiState
    override val events = presenter.navigation
}

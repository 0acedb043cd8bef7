/*
 * Shows the remote library layout: the view model reads its request through a lambda, and the DSL
 * factory builds the library request once, on the first read, then reuses it.
 */
package app.player.library

import app.builder.DslFactory
import app.injection.AppGraph
import app.layout2.LayoutPresenter2
import kotlinx.coroutines.CoroutineScope

class RemoteLibraryPresenter(
    coroutineScope: CoroutineScope,
    presentationFactory: AppGraph,
    modelsFactory: DslFactory,
) : LayoutPresenter2 {
    private val library by lazy { modelsFactory.layoutRequest().createLibrary() }

    private val presenter = presentationFactory.createLayoutViewModel(
        scope = coroutineScope,
        currentRequest = { library },
    )

    override val state = presenter.uiState
    override val events = presenter.navigation
}

/*
 * Presents a dialog layout by reading the dialog request once from the layout source and passing
 * it to a layout view model built by the app graph, whose UI state and navigation it re-exposes.
 */
package app.ui.dialog

import app.config4.LayoutSource
import app.injection.AppGraph
import app.layout2.LayoutPresenter2
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope

internal class DialogViewModel(
	coroutineScope: CoroutineScope,
	presentationFactory: AppGraph,
	navigationArgsProvider: LayoutSource
) : LayoutPresenter2 {

	private val dialog: LayoutRequest.Dialog = navigationArgsProvider.getDialog2()
	/**
	 * The request lambda always returns the dialog read at construction.
	 */
	private val presenter = presentationFactory.createLayoutViewModel(
		scope = coroutineScope,
		currentRequest = { dialog }
	)
	override val state = presenter.uiState
	override val events = presenter.navigation
}

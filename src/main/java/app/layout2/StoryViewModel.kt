/*
 * Presents a story dialog. It reads the dialog request once, asks AppGraph for a layout view model
 * whose requests come from the local updates for that request, and exposes that model's state and
 * navigation. When the layout flow is collected, it also starts watching clip playlist progress
 * and hides the dialog near the end of the last clip.
 */
package app.layout2

import app.config4.LayoutNavigator
import app.config4.LayoutSource
import app.injection.AppGraph
import app.usecase.UpdatesCombiner
import app.usecase.UpdatesFlowProvider
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StoryViewModel(
    val navigator: LayoutNavigator,
    coroutineScope: CoroutineScope,
    presentationFactory: AppGraph,
    navigationArgsProvider: LayoutSource,
    private val getLocalUpdatesForUpdatableUseCase: UpdatesFlowProvider,
    private val getAllLocalUpdatesUseCase: UpdatesCombiner,
) : LayoutPresenter2 {

    /**
     * The request is read once at construction, and the flow lambda below reuses it.
     */
    private val request: LayoutRequest.Dialog = navigationArgsProvider.getDialog2()
    /**
     * The second lambda replaces the default single-request flow, so the view model loads whatever
     * the local updates for the dialog request emit.
     */
    private val presenter: LayoutViewModel =
        presentationFactory.createLayoutViewModel(coroutineScope, { request }, { createLayoutFlow(it) })

    /**
     * Both flows are taken from the presenter once, at construction; this class keeps no UI state
     * of its own.
     */
    override val state = presenter.uiState
    override val events = presenter.navigation

    /**
     * onStart runs observeUpdates on each new collection before any update arrives, so every
     * collection starts its own progress observer.
     */
    private fun createLayoutFlow(parameters: LayoutRequest) =
        getLocalUpdatesForUpdatableUseCase.getUpdates(request).onStart { observeUpdates() }

    /**
     * True only on the last item, within one second of its end. With 5 items, index 4, duration
     * 120s and progress 119.5s, the difference is -0.5s, above -1s, so it refreshes.
     */
    private fun shouldRefresh(progress: StateUpdate.ClipPlaylistProgress): Boolean =
        progress.currentIndex == progress.mediaCount - 1 &&
                (progress.currentProgress - progress.currentMediaDuration) > -(1.toDuration(DurationUnit.SECONDS))

    // Runs in its own coroutine so the layout flow is not held up by this collection.
    private suspend fun observeUpdates() {
        // The launched job inherits the collector's context, so cancelling the layout flow's
        // collection also cancels it.
        CoroutineScope(coroutineContext).launch {
            // Only clip playlist progress passes the filter, and collectLatest drops a check still
            // running when newer progress arrives.
            getAllLocalUpdatesUseCase.combinedUpdates()
                .filterIsInstance<StateUpdate.ClipPlaylistProgress>()
                .collectLatest {
                    // With 120s media and 118s progress, the difference is -2s, which is not above
                    // -1s, so nothing happens; progress on any item but the last never hides the
                    // dialog.
                    if (shouldRefresh(it)) navigator.hideDialog()
                }
        }
    }
}

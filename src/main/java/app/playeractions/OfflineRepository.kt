/*
 * Turns player search failures into navigation: a cleared failure resets the navigator, and a
 * failed search pushes a search layout built from the failed query. observe launches the
 * collection in the given scope. collectLatest would cancel an older event's handling when a newer
 * one arrives, but the handler never suspends, so each event is fully handled.
 */
package app.playeractions

import app.config4.LayoutNavigator
import app.usecase.PlayerSearchFailureUseCase
import app.builder.DslFactory
import fr.talviren.domain.models.PlayerSearchFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OfflineRepository(
    private val getPlayerSearchFailureFlowUseCase: PlayerSearchFailureUseCase,
    private val coroutineScope: CoroutineScope,
    private val navigator: LayoutNavigator,
    private val modelsFactory: DslFactory,
) {
    /**
     * Each call starts another independent collector, and no handle is kept to cancel it.
     */
    fun observe() {
        coroutineScope.launch {
            getPlayerSearchFailureFlowUseCase.observeFailures()
                .collectLatest { event ->
                    handlePlayerSearchFailureEvent(event)
                }
        }
    }

    private fun handlePlayerSearchFailureEvent(event: PlayerSearchFailure) {
        when (event) {
            PlayerSearchFailure.Cleared -> {
                navigator.reset()
            }

            is PlayerSearchFailure.Failed -> {
                // The query fills both the first and third arguments; for example, "jazz" gives
                // createSearch("jazz", false, "jazz").
                val layoutRequest = modelsFactory.layoutRequest().createSearch(event.query, false, event.query)
                navigator.pushSearch(layoutRequest, true)
            }
        }
    }
}

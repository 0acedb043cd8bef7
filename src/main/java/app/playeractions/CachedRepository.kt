/*
 * Forwards every action from the mapper's flow to the dispatcher, in order, inside a coroutine
 * that start launches and stop cancels.
 */
package app.playeractions

import action.handlers.DomainActionDispatcher
import app.usecase.ActionMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CachedRepository(
    private val coroutineScope: CoroutineScope,
    private val domainActionHandler: DomainActionDispatcher,
    private val playerInteractionUseCase: ActionMapper,
) {
    private var job: Job? = null

    fun start() {
        job = coroutineScope.launch {
            playerInteractionUseCase.actionFlow().collect { action ->
                domainActionHandler.dispatch(action)
            }
        }
    }

    /**
     * Returns null if start was never called, and job keeps its reference after cancellation.
     */
    fun stop(): Unit? = job?.cancel()
}

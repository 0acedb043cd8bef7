package app.consent3

import app.model2.ActionDispatcher
import app.model2.NextUiAction
import consent.ConsentCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ConsentFlowHolder(
    private val uiActionHandler: ActionDispatcher,
    coroutineScope: CoroutineScope,
    consentCollector: ConsentCollector,

    ) {
    /**
     * Starts collecting at construction because of SharingStarted.Eagerly; readers see Loading
     * until ensureReady returns, then Ready. If ensureReady throws, Ready is never emitted.
     */
    val consentState: StateFlow<ConsentState> = flow {
        consentCollector.ensureReady()
        emit(
            ConsentState.Ready(NextUiAction(uiActionHandler))
        )
    }
        .stateIn(coroutineScope, SharingStarted.Eagerly, ConsentState.Loading)
}

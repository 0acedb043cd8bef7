/*
 * Starts the handler's download listening in a new coroutine on the caller's scope. Because run
 * returns no Job, cancelling that scope is what ends it.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleFetchEventScope(
    private val handler: ConceptUiFetchEventHandler
) {

    /**
     * Launches the handler's listening coroutine within [scope].
     */
    fun run(scope: CoroutineScope) {
        scope.launch {
            handler.startListeningHasAnyDownload()
        }
    }

}

/*
 * After a concept fetch succeeds, starts three handler listeners on the given scope: concept
 * updates for the held concept, expression updates and download state.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.domain.concept.ConceptModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnFetchConceptSuccessScope(
    private val handler: ConceptUiFetchEventHandler,
    private val concept: ConceptModel.Concept
) {

    fun run(scope: CoroutineScope): Job {
        // Launches three coroutines concurrently; the last one's job is returned

        // Coroutine 1
        scope.launch {
            handler.startListeningConceptUpdates(concept)
        }

        // Coroutine 2
        scope.launch {
            handler.startListeningExpressionUpdate()
        }

        // Coroutine 3
        return scope.launch {
            // Cancelling the returned Job stops only this listener; the other two keep running
            // until the scope itself is cancelled.
            handler.startListeningHasAnyDownload()
        }
    }

}

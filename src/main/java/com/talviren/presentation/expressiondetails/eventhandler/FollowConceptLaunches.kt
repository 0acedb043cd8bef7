/*
 * Follows a concept on the IO dispatcher, keeping that job in handler.listenerJob, and tells the
 * navigator on the main dispatcher.
 */
package com.talviren.presentation.expressiondetails.eventhandler

import com.talviren.domain.concept.ConceptModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.followConceptLaunches(
    handler: ExpressionDetailsUiUserEventHandler,
    concept: ConceptModel.Concept,
): Job {
    handler.listenerJob =
        launch(handler.coroutineDispatcherProvider.io) {
            handler.followConcept(concept)
        }
    // Started without waiting for the IO job, so only this navigation job is returned.
    return launch(handler.coroutineDispatcherProvider.main) {
        handler.expressionDetailsNavigator.onConceptFollowed()
    }
}

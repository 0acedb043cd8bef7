package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.domain.concept.ConceptModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Runs the follow work on the IO dispatcher, then notifies the navigator on the main dispatcher.
internal fun CoroutineScope.followConceptJobs(
    conceptUiUserEventHandler: ConceptUiUserEventHandler,
    concept: ConceptModel.Concept,
): Job {
    // The IO job is kept through setJob; callers receive only the main-dispatcher job.
    conceptUiUserEventHandler.setJob(
        launch(conceptUiUserEventHandler.coroutineDispatcherProvider.io) {
            conceptUiUserEventHandler.observeUserAuthentication(concept)
        }
    )
    // Launched at once, without waiting for the IO job to finish.
    return launch(conceptUiUserEventHandler.coroutineDispatcherProvider.main) {
        conceptUiUserEventHandler.conceptNavigator.onFollowChanged()
    }
}

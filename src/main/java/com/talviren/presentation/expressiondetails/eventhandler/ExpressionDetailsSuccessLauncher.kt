package com.talviren.presentation.expressiondetails.eventhandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.talviren.domain.expression.AodDiffusionResponse

internal fun ExpressionDetailsUiFetchEventHandler.launchExpressionDetailsSuccess(
    scope: CoroutineScope,
    response: AodDiffusionResponse,
): Job {
    scope.launch { startListeningExpressionUpdate() }
    scope.launch { startStationDetailsPlayerUpdates() }
    // Only this job is returned, so cancelling it leaves the expression and player launches running
    // until the scope ends.
    return scope.launch { startListeningConceptUpdates(response.concept) }
}

/*
 * Reports a caught exception to analytics as non-fatal, running the tracking call inside the
 * runOnDispatcher block.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.domain.utils.extension.runOnDispatcher
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject

class TrackNonFatalExceptionUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    /**
     * Log one non-fatal exception to the analytics
     */
    fun execute(exception: Exception) {
        // execute returns Unit, so the caller gets no result from the tracking call.
        coroutineDispatcherProvider.runOnDispatcher {
            analyticManager.trackNonFatalException(exception)
        }
    }
}

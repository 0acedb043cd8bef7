/*
 * Hands any prebuilt AnalyticAction to the manager unchanged.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticAction
import com.talviren.analytics.AnalyticManager
import javax.inject.Inject

/**
 * Sends an analytic built by the presentation layer as it is.
 */
class TrackUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    fun track(action: AnalyticAction) {
        analyticManager.dispatch(action)
    }

    /**
     * invoke only calls track, so both forms dispatch exactly once.
     */
    operator fun invoke(action: AnalyticAction) = track(action)
}

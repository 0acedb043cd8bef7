/*
 * Records a cast-connected analytics event and runs the tracking call inside the block given to
 * the dispatcher provider's runOnDispatcher.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.domain.utils.extension.runOnDispatcher
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject

class TrackCastConnectedUseCase @Inject constructor(
    private val analyticDomain: AnalyticDomain,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    fun execute() {
        coroutineDispatcherProvider.runOnDispatcher {
            analyticDomain.trackCastConnected()
        }
    }
}

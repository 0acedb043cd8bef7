/*
 * Passes the given attribution unchanged to the analytic domain's trackAttribution, with the call
 * made inside a block handed to runOnDispatcher.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.core.analytic.attribution.Attribution
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.utils.extension.runOnDispatcher
import javax.inject.Inject

class TrackOnAttributionChangedUseCase @Inject constructor(
    private val analyticDomain: AnalyticDomain,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    fun exec(attribution: Attribution) {
        coroutineDispatcherProvider.runOnDispatcher {
            analyticDomain.trackAttribution(attribution)
        }
    }
}

/*
 * Forwards every campaign value emitted by the preferences repository to the analytic domain, one
 * trackCampaign call per emission, collected inside a block handed to runOnDispatcher.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.utils.extension.runOnDispatcher
import kotlinx.coroutines.flow.collect
import javax.inject.Inject

class TrackCampaignUseCase @Inject constructor(
    private val analyticDomain: AnalyticDomain,
    private val preferencesRepository: PreferencesRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    fun exec() {
        coroutineDispatcherProvider.runOnDispatcher {
            // collect suspends until the flow completes, so this block stays active for as long as
            // the flow keeps emitting.
            preferencesRepository.campaignFlow().collect {
                analyticDomain.trackCampaign(it)
            }
        }
    }
}

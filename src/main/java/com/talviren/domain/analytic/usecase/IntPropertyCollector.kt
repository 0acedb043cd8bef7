/*
 * Forwards each offline podcast count from collectDownloadPodcastsCount as a DownloadPodcastsCount
 * user property.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty

import kotlinx.coroutines.flow.FlowCollector

internal class IntPropertyCollector(
    private val useCase: TrackUserPropertiesUseCase,
) : FlowCollector<Int> {
    /**
     * Counts pass through unchanged, including zero and repeats.
     */
    override suspend fun emit(value: Int) {
        useCase.trackUserProperty(UserProperty.DownloadPodcastsCount(value))
    }
}

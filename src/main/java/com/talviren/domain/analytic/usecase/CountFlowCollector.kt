package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the favorite shows count values and fires the corresponding user property.
 * Holds a reference to [TrackUserPropertiesUseCase] to track the property values.
 */
internal class CountFlowCollector(
    private val useCase: TrackUserPropertiesUseCase,
) : FlowCollector<Int> {
    /**
     * Every emitted count is sent again as-is, with no consent check and no skipping of repeated
     * values.
     */
    override suspend fun emit(value: Int) {
        useCase.trackUserProperty(UserProperty.FavoriteShowsCount(value))
    }
}

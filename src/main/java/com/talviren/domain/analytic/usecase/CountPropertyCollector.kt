/*
 * Forwards each Int from the favorite-track count flow to tracking as a FavoriteTracksCount
 * property.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty

import kotlinx.coroutines.flow.FlowCollector

internal class CountPropertyCollector(
    private val useCase: TrackUserPropertiesUseCase,
) : FlowCollector<Int> {
    /**
     * Every received count is tracked unchanged, including zero and repeats.
     */
    override suspend fun emit(value: Int) {
        useCase.trackUserProperty(UserProperty.FavoriteTracksCount(value))
    }
}

package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty
import com.talviren.domain.station.Station

import kotlinx.coroutines.flow.FlowCollector

internal class UserPropertyCollector(
    private val useCase: TrackUserPropertiesUseCase,
) : FlowCollector<Station> {
    override suspend fun emit(value: Station) {
        // Only the station's title is reported; the rest of the Station is ignored.
        useCase.trackUserProperty(UserProperty.LocaleSelected(value.title))
    }
}

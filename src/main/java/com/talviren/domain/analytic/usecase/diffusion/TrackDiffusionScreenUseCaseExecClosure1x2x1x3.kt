package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.model.StationType
import stations.StationDto

/**
 * Adds "type_station", with the station type converted to its analytic value by
 * StationType.toAnalyticValue.
 */
internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x3(private val station: StationDto) :
    (PropertyBuilder) -> Unit {

    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "type_station"
        addProperty.value = StationType.toAnalyticValue(station.type)
    }
}

package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import stations.StationDto

/**
 * Adds the "station" property, valued with the station's own name rather than its brand.
 */
internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x2(private val station: StationDto) :
    (PropertyBuilder) -> Unit {

    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "station"
        addProperty.value = station.name
    }
}

package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import stations.StationDto

/**
 * Adds the "chaine" property, valued with the station's brand name, to the Amplitude event.
 */
internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x1(private val station: StationDto) :
    (PropertyBuilder) -> Unit {

    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "chaine"
        addProperty.value = station.brand.name
    }
}

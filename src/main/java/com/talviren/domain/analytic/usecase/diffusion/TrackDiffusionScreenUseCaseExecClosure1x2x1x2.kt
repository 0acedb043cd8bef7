package com.talviren.domain.analytic.usecase.diffusion

import amplitude.AmplitudePropertyBuilder
import stations.StationDto

/**
 * Adds the "station" property, valued with the station's own name rather than its brand.
 */
internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x2(private val station: StationDto) :
    (AmplitudePropertyBuilder) -> Unit {

    override fun invoke(addProperty: AmplitudePropertyBuilder) {
        addProperty.key = "station"
        addProperty.value = station.name
    }
}

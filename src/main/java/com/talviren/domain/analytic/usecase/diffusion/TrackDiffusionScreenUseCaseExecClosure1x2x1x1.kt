package com.talviren.domain.analytic.usecase.diffusion

import amplitude.AmplitudePropertyBuilder
import stations.StationDto

/**
 * Adds the "chaine" property, valued with the station's brand name, to the Amplitude event.
 */
internal class TrackDiffusionScreenUseCaseExecClosure1x2x1x1(private val station: StationDto) :
    (AmplitudePropertyBuilder) -> Unit {

    override fun invoke(addProperty: AmplitudePropertyBuilder) {
        addProperty.key = "chaine"
        addProperty.value = station.brand.name
    }
}

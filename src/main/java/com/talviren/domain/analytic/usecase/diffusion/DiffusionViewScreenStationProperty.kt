/*
 * Writes the station property, added second by DiffusionViewScreenAmplitudeBlock, right after the
 * chaine property that carries the brand title.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

/**
 * Adds the "station" property, valued with the station's own name rather than its brand.
 */
internal class DiffusionViewScreenStationProperty(private val station: Station) :
    (PropertyBuilder) -> Unit {

    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "station"
        addProperty.value = station.title
    }
}

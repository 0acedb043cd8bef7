/*
 * A property block for the view-screen Amplitude event, added first by
 * DiffusionViewScreenAmplitudeBlock; DiffusionViewScreenStationProperty sends the station's own
 * title next to it.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

/**
 * Adds the "chaine" property, valued with the station's brand title, to the Amplitude event.
 */
internal class DiffusionViewScreenChannelProperty(private val station: Station) :
    (PropertyBuilder) -> Unit {

    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "chaine"
        addProperty.value = station.brand.title
    }
}

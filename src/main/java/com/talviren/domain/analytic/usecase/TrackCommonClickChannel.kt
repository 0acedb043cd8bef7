/*
 * Writes one Amplitude property named "chaine" into the given builder, taking its value from the
 * station's brand title.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

internal class TrackCommonClickChannel(private val station: Station) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("chaine")
        propertyBuilder.value(station.brand.title)
    }
}

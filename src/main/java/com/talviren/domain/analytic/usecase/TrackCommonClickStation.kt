/*
 * Writes one Amplitude property named "station" into the given builder, valued with the station's
 * own title rather than its brand.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

internal class TrackCommonClickStation(private val station: Station) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("station")
        propertyBuilder.value(station.title)
    }
}

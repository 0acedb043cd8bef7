/*
 * Adds a "station" property whose value is the station's own title, when applied as a block to a
 * PropertyBuilder.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

internal class StationProperty(private val station: Station) : (PropertyBuilder) -> Unit {
    override fun invoke(addProperty: PropertyBuilder) {
        with(addProperty) {
            key("station")
            value(station.title)
        }
    }
}

package com.talviren.domain.analytic.usecase

import com.talviren.domain.station.model.StationType
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

/**
 * Adds "type_station", with the raw station type mapped through toApiValue before
 * sending.
 */
internal class StationTypeProperty(private val station: Station) : (PropertyBuilder) -> Unit {
    override fun invoke(addProperty: PropertyBuilder) {
        with(addProperty) {
            key("type_station")
            value(station.type.toApiValue())
        }
    }
}

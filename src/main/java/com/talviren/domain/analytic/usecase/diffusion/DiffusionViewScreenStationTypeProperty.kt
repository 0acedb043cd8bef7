/*
 * Writes the third station-derived property of the view-screen event; the value is whatever the
 * StationType companion extension toApiValue returns for station.type.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.domain.station.Station

/**
 * Adds "type_station", with the station type converted to its analytic value by
 * toApiValue.
 */
internal class DiffusionViewScreenStationTypeProperty(private val station: Station) :
    (PropertyBuilder) -> Unit {

    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "type_station"
        addProperty.value = station.type.toApiValue()
    }
}

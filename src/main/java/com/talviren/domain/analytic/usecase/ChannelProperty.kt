/*
 * Adds a "chaine" property whose value is the station's brand title, not the station's own title,
 * when invoked on a PropertyBuilder.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

internal class ChannelProperty(private val station: Station) : (PropertyBuilder) -> Unit {
    override fun invoke(addProperty: PropertyBuilder) {
        with(addProperty) {
            key("chaine")
            value(station.brand.title)
        }
    }
}

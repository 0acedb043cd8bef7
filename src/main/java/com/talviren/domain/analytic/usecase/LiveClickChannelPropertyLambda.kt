/*
 * Writes the live-click property "chaine" from the title of the station's brand, not the station's
 * own title.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

internal class LiveClickChannelPropertyLambda(
    private val station: Station,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("chaine")
        builder.value(station.brand.title)
    }
}

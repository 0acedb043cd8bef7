/*
 * Writes the "station" property from the station's own title, while the channel property reads the
 * brand title instead.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

internal class LiveClickStationPropertyLambda(
    private val station: Station,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("station")
        builder.value(station.title)
    }
}

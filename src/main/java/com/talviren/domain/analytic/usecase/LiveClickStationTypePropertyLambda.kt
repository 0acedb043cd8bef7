/*
 * Writes "type_station" by passing the station's type through the use case's
 * stationTypeTrackingMapper, so the value sent is whatever that mapper returns, not the raw type.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.station.Station

internal class LiveClickStationTypePropertyLambda(
    private val useCase: TrackTemplateScreenUseCase,
    private val station: Station,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("type_station")
        builder.value(useCase.stationTypeTrackingMapper.map(station.type))
    }
}

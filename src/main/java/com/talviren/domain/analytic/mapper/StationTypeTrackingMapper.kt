/*
 * Delegates to StationType's toApiValue, so the tracked and the API station type strings always
 * match.
 */
package com.talviren.domain.analytic.mapper

import com.talviren.domain.station.model.StationType
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import javax.inject.Inject

/**
 * Gives the "type_station" value the trackers send for a station type.
 */
class StationTypeTrackingMapper @Inject constructor() {
    fun map(type: StationType): String = type.toApiValue()
}

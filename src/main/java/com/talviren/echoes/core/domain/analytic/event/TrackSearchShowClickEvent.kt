/*
 * Holds the station reference and show title for a search show click.
 */
package com.talviren.echoes.core.domain.analytic.event

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

class TrackSearchShowClickEvent(
    val refStation: RefStation,
    val showTitle: String,
)

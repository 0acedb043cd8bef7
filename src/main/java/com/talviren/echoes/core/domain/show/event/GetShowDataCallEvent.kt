/*
 * Carries a request for one show's data, tagged with the caller and station.
 */
package com.talviren.echoes.core.domain.show.event

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

class GetShowDataCallEvent(
    val callerUid: Int,
    val showId: String,
    val showArtId: String?,
    val refStation: RefStation
)

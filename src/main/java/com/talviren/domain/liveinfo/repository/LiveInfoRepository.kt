/*
 * Declares the one lookup for a station's live info, where a null answer covers every case in
 * which no answer can be had.
 */
package com.talviren.domain.liveinfo.repository

import com.talviren.domain.liveinfo.model.LiveInfo
import com.talviren.domain.station.Station

interface LiveInfoRepository {
    /**
     * Null when the station has no live rule, the call fails or the answer cannot be read.
     * tsListen (epoch seconds) asks for what aired at that time instead of now.
     */
    suspend fun getLiveInfoEntity(station: Station, tsListen: Long?): LiveInfo?
}

package app.media2

import di.module.HlsStreamRepository
import domain.Clock

class StationTimeSource(private val stationClockProvider: HlsStreamRepository) : Clock {
    override suspend fun getStationTime() = stationClockProvider.loadStreamUrl("franceinter")
}

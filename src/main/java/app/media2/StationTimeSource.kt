/*
 * Supplies the playback instant by asking the stream repository to load a fixed station key.
 */
package app.media2

import di.module.HlsStreamRepository
import domain.PotentialPlaybackClockRepository

class StationTimeSource(private val stationClockProvider: HlsStreamRepository) : PotentialPlaybackClockRepository {
    override suspend fun getPlaybackInstant() = stationClockProvider.loadStreamUrl("franceinter")
}

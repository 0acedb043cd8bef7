/*
 * Fetches live info for a station through LiveInfoApi and turns the response into a domain entity
 * with LiveInfoResponseMapper. The work runs inside suspendRunCatching, so the call's outcome
 * comes back wrapped rather than thrown. A station without a liveRule is logged and gives null. A
 * positive debug delay from the build config is awaited before the request, and the artwork size
 * sent with it is recomputed from the injected density on each access.
 */
package com.talviren.data.echoes.liveinfo

import com.talviren.data.access.webservice.liveapi.LiveInfoApi
import com.talviren.data.access.webservice.liveapi.model.LiveInfoResponseMapper
import com.talviren.domain.buildconfig.BuildConfigRepository
import com.talviren.domain.liveinfo.repository.LiveInfoRepository
import com.talviren.domain.station.Station
import com.talviren.domain.utils.extension.suspendRunCatching
import com.talviren.util.ErrorLogger
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Densities on a boundary fall into the lower bucket because the when branches are checked in
 * order: 1.5 gives "540x540", 2.0 gives "720x720", and 3.5 reaches "1440x1440".
 */
class LiveInfoDataRepository @Inject constructor(
    private val density: Float,
    private val liveInfoApi: LiveInfoApi,
    private val mapper: LiveInfoResponseMapper,
    private val buildConfigRepository: BuildConfigRepository,
) : LiveInfoRepository {

    // Artwork size requested from the API, chosen from the screen density
    private val imageSize: String
        get() = when (density) {
            in Float.NEGATIVE_INFINITY..1.0f -> {
                "360x360"
            }
            in 1.0f..1.5f -> {
                "540x540"
            }
            in 1.5f..2.0f -> {
                "720x720"
            }
            in 2.0f..3.0f -> {
                "1080x1080"
            }
            else -> {
                "1440x1440"
            }
        }

    override suspend fun getLiveInfoEntity(
        station: Station,
        tsListen: Long?,
    ) = suspendRunCatching {
        val liveRule = station.liveRule
        // The API call needs a liveRule, so without one no request is made.
        if (liveRule == null) {
            ErrorLogger.log("getLiveInfo() called with NULL liveRule, stationEntity = $station")
            // This makes null the value of the whole block, so callers get a null entity rather
            // than a failure.
            return@suspendRunCatching null
        }

        val debugDelay = buildConfigRepository.debugDelay()
        // Only a positive duration waits; zero or negative skips straight to the request.
        if (debugDelay.isPositive()) {
            ErrorLogger.debug("Per debug app specification, introducing a ${debugDelay.inWholeMilliseconds} ms delay for this getLiveInfo call with stationEntity = [$station]")
            delay(debugDelay)
            ErrorLogger.debug("Delay done for getLiveInfo call with stationEntity = [$station")
        }

        val liveInfoResponse =
            liveInfoApi.getLiveInfo(station.id, liveRule, tsListen, imageSize)
        mapper.from(liveInfoResponse)
    }
}

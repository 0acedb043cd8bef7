/*
 * Turns a MediaId into a MediaBuilder by fetching from TransistorApi and handing the response to
 * MediaMetadataMapper. On-demand ids map a single aod response with no live info. Live ids take a
 * longer path: fetch the station, ask ResultCallback what is on air at startDate, optionally fetch
 * that step's player UI, then map all of it together.
 */
package app.media2

import app.di12.TransistorApi
import app.callback2.ResultCallback
import app.metadata.mapper.MediaMetadataMapper
import app.player.MediaId
import domain.MediaRepository
import item.builder.MediaBuilder
import kotlinx.datetime.Instant
import transistor.model.AodTransistorResponse
import transistor.model.PlayerUiResponse

class MediaResolver(
    private val transistorApi: TransistorApi,
    private val apiMediaMapper: MediaMetadataMapper,
    private val liveApi: ResultCallback
) : MediaRepository {
    /**
     * Uses the download endpoint, whereas resolve uses the aod endpoint for the same kind of id.
     */
    override suspend fun resolveStation(aod: MediaId.AodId): MediaBuilder {
        return toMedia(
            resolveBy = aod,
            response = transistorApi.fetchDownload(aod.aodId)
        )
    }

    override suspend fun resolve(
        mediaId: MediaId,
        startDate: Instant
    ): MediaBuilder? {
        return when (mediaId) {
            is MediaId.LiveId -> resolveLive(mediaId, startDate)
            is MediaId.AodId -> toMedia(
                resolveBy = mediaId,
                response = transistorApi.fetchAod(mediaId.aodId)
            )
        }
    }

    private suspend fun resolveLive(
        live: MediaId.LiveId,
        startDate: Instant
    ): MediaBuilder {
        val response = transistorApi.fetchLive(live.stationId)

        val liveInfo = liveApi.handle(
            response.liveApiRule,
            startDate
        )

        // The step lookup runs only when live info exists and carries a step id; otherwise
        // playerUi stays null.
        val aod = liveInfo?.stepId?.let { stepId ->
            fetchTransistor(stepId)
        }

        // Timeshift needs both the first source's flag and non-null live info, and the result is
        // passed as isLive; first() throws when the response has no sources.
        val isTimeshiftable = response.sources.first().isTimeshiftable && liveInfo != null

        return apiMediaMapper.mapMedia(
            mediaId = live,
            transistor = response,
            liveInfo = liveInfo,
            isLive = isTimeshiftable,
            playerUi = aod
        )
    }

    // A failed step lookup yields null instead of failing the live resolution.
    private suspend fun fetchTransistor(stepId: String): PlayerUiResponse? {
        return runCatching { transistorApi.fetchStep(stepId) }.getOrNull()
    }

    private fun toMedia(resolveBy: MediaId.AodId, response: AodTransistorResponse): MediaBuilder {
        // Passes null and false for the two trailing arguments and supplies no player UI, so
        // on-demand media carries no live data.
        return apiMediaMapper.mapMedia(resolveBy, response, null, false)
    }
}

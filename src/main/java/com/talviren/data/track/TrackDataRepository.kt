/*
 * Fetches track history and single tracks from two remote clients and maps the raw responses into
 * domain types with the injected mappers. History from a date goes through cruiser's public API
 * with fixed arguments. Paged history goes through mapi with the caller's limit and page key. A
 * single-track lookup returns null for a null id, or after logging a CruiserException.
 */
package com.talviren.data.track

import com.talviren.android.cruiserapi.common.exception.CruiserDataException
import com.talviren.android.cruiserapi.common.exception.CruiserException
import com.talviren.android.cruiserapi.common.exception.CruiserNetworkException
import com.talviren.android.cruiserapi.publicapi.model.request.ReqDirection
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import com.talviren.domain.exception.DataException
import com.talviren.mapi.MapiClient
import com.talviren.util.ErrorLogger
import java.util.Date
import javax.inject.Inject
import com.talviren.data.access.webservice.CruiserClient
import com.talviren.domain.track.TrackRepository
import com.talviren.domain.track.FavoriteTrackEntity

class TrackDataRepository @Inject constructor(
    private val cruiser: CruiserClient,
    private val mapi: MapiClient,
    private val trackEntityMapper: TrackEntityMapper,
    private val trackHistoryEntityMapper: TrackHistoryEntityMapper,
) : TrackRepository {
    @Throws(CruiserDataException::class, CruiserNetworkException::class, DataException::class)
    override suspend fun getTrackHistoryFromDateTime(id: String, date: Date): TrackHistoryQuery {
        // Asks for past steps from the given date, filtered by defaultStepFilter, with track and
        // release data included; the literals 17 and 0 are the same on every call.
        val stepsList = cruiser.publicApi().getStepsFromDateTime(
            id,
            date,
            ReqDirection.PAST,
            defaultStepFilter,
            17,
            0,
            ReqInclude.TRACK,
            ReqInclude.TRACK_RELEASE,
        )
        return trackHistoryEntityMapper.mapSteps(stepsList)
    }

    override suspend fun getTrackHistory(id: String, limit: Int, pageKey: String): TrackHistoryQuery =
        trackHistoryEntityMapper.mapTemplate(mapi.getTrackHistory(id, limit, pageKey))

    /**
     * A null id returns null without any network call. Only a CruiserException is logged and
     * turned into null; any other exception propagates.
     */
    override fun getTrack(id: String?): FavoriteTrackEntity.FavoriteTracksUiState? {
        return if (id != null) {
            try {
                // This inner return exits the function directly with the mapped track.
                return trackEntityMapper.map(cruiser.publicApi().getTrack(id))
            } catch (e: CruiserException) {
                ErrorLogger.log("Error when getting track with trackId $id from cruiser.", e)
                null
            }
        } else {
            null
        }
    }

    companion object {
        /**
         * A single-element filter shared by every date-based history request.
         */
        private val defaultStepFilter = listOf(3)
    }
}

/*
 * Retrofit interface for one suspending live info request per station.
 */
package com.talviren.data.access.webservice.liveapi

import com.talviren.data.access.webservice.liveapi.model.LiveInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The live info API: what a station airs, read through the station's live rule.
 */
interface LiveInfoApi {
    /**
     * liveRule is not escaped, so slashes in it add path levels; a null tsListen leaves the date
     * query out entirely.
     */
    @GET("stations/{stationId}/{liveRule}")
    suspend fun getLiveInfo(
        @Path("stationId") stationId: String,
        @Path("liveRule", encoded = true) liveRule: String,
        @Query("date") tsListen: Long?,
        @Query("imageSize") imageSize: String,
    ): LiveInfoResponse
}

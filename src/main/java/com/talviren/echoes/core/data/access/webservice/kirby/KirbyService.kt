/*
 * Declares two HEAD calls on the stats root path; every argument becomes a query parameter, and
 * each Call<Void> carries no body.
 */
package com.talviren.echoes.core.data.access.webservice.kirby

import retrofit2.Call
import retrofit2.http.HEAD
import retrofit2.http.Query

interface KirbyService {
    /**
     * KirbyApi omits the last two arguments, so its live events send event_type media_start and
     * broadcast_type live.
     */
    @HEAD("/")
    fun sendLiveMediaStart(
        @Query("expression_uuid") expressionUuid: String,
        @Query("concept_uuid") conceptUuid: String,
        @Query("category") category: String,
        @Query("station_id") stationId: Int,
        @Query("event_type") eventType: String = "media_start",
        @Query("broadcast_type") broadcastType: String = "live"
    ): Call<Void>

    /**
     * Same defaults as above but with broadcast_type aod, plus a duration.
     */
    @HEAD("/")
    fun sendAodMediaStart(
        @Query("expression_uuid") expressionUuid: String,
        @Query("concept_uuid") conceptUuid: String,
        @Query("category") category: String,
        @Query("station_id") stationId: Int,
        @Query("duration") duration: Int,
        @Query("event_type") eventType: String = "media_start",
        @Query("broadcast_type") broadcastType: String = "aod"
    ): Call<Void>
}

/*
 * Moshi-mapped live item payload: display texts, identifiers, start and end times, and nested
 * assets and analytics objects; only stationId is declared non-null.
 */
package com.talviren.data.access.webservice.mapi.model.response.template.live

import com.squareup.moshi.Json

/**
 * The JSON keys startTime and endTime fill startTimeEpochSecond and endTimeEpochSecond, so
 * renaming those properties leaves the wire format unchanged.
 */
data class LiveDataResponse(
    @field:Json(name = "presentationMode")
    val presentationMode: String?,

    @field:Json(name = "title")
    val title: String?,

    @field:Json(name = "subtitle")
    val subtitle: String?,

    @field:Json(name = "badgeText")
    val badgeText: String?,

    @field:Json(name = "stationId")
    val stationId: String,

    @field:Json(name = "expressionId")
    val expressionId: String?,

    @field:Json(name = "trackId")
    val trackId: String?,

    @field:Json(name = "startTime")
    @Json(name = "startTime")
    val startTimeEpochSecond: Long?,

    @field:Json(name = "endTime")
    @Json(name = "endTime")
    val endTimeEpochSecond: Long?,

    @field:Json(name = "assets")
    val assets: LiveAssetsResponse?,

    @field:Json(name = "analytics")
    val analytics: LiveAnalyticsResponse?,
)

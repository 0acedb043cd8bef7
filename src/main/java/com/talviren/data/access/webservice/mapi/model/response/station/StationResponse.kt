/*
 * Maps a station JSON object through Moshi. Every field is nullable, so absent or null keys decode
 * to null. The analytics, assets and colors fields nest AnalyticsResponse, StationAssetsResponse
 * and ColorsResponse objects.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

/**
 * A colors object that lacks primary still fails decoding, and that failure ends decoding of the
 * whole station.
 */
internal data class StationResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "brandId")
    val brandId: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "shortTitle")
    val shortTitle: String?,
    @Json(name = "baseline")
    val baseline: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "programGridUrl")
    val programGridUrl: String?,
    @Json(name = "streamType")
    val streamType: String?,
    @Json(name = "streamUrl")
    val streamUrl: String?,
    @Json(name = "analytics")
    val analytics: AnalyticsResponse?,
    @Json(name = "assets")
    val assets: StationAssetsResponse?,
    @Json(name = "colors")
    val colors: ColorsResponse?,
)

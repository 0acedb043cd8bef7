/*
 * Moshi model of one expression from the web service, with every field nullable so that absent or
 * null keys leave the property null; ExpressionResponseMapper decides which gaps are acceptable.
 */
package com.talviren.data.access.webservice.mapi.model.response

import com.squareup.moshi.Json

/**
 * The JSON key "duration" is read into durationInSeconds.
 */
data class ExpressionResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "stationId") val stationId: String?,
    @Json(name = "conceptId") val conceptId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "summary") val summary: String?,
    @Json(name = "streamUrl") val streamUrl: String?,
    @Json(name = "downloadUrl") val downloadUrl: String?,
    @Json(name = "startTime") val startTime: Long?,
    @Json(name = "duration") val durationInSeconds: Long?,
    @Json(name = "websiteUrl") val websiteUrl: String?,
    @Json(name = "assets") val assets: ContentAssetsResponse?,
)

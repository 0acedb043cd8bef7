/*
 * Describes one brand as decoded by Moshi, grouping its texts, colors, assets, analytics and
 * linked station ids. Every property is nullable, so partial JSON still maps.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

/**
 * Station links are plain id strings, and nothing here checks them against any station list.
 */
internal data class BrandResponse(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "shortTitle") val shortTitle: String?,
    @field:Json(name = "baseline") val baseline: String?,
    @field:Json(name = "mainStationId") val mainStationId: String?,
    @field:Json(name = "type") val type: String?,
    @field:Json(name = "websiteUrl") val websiteUrl: String?,
    @field:Json(name = "colors") val colors: ColorsResponse?,
    @field:Json(name = "assets") val assets: BrandAssetsResponse?,
    @field:Json(name = "analytics") val analytics: AnalyticsResponse?,
    @field:Json(name = "webRadioIds") val webRadioIds: List<String>?,
    @field:Json(name = "localStationIds") val localStationIds: List<String>?,
)

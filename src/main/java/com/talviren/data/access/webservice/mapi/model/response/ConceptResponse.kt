package com.talviren.data.access.webservice.mapi.model.response

import com.squareup.moshi.Json

/**
 * Data class that describes a content concept response from Mapi, and its properties
 *
 * @param id - the id of the content concept
 * @param title - the title of the content concept
 * @param shortTitle - the short title of the content concept
 * @param summary - the summary of the content concept
 * @param theme - the theme of the content concept
 * @param websiteUrl - the website url of the content concept
 * @param stationId - the station id of the content concept
 * @param parentConceptId - the parent content concept id of the content concept, if any
 * @param serieIds - the list of ids of series of the content concept
 * @param presentationType - the presentation type of the content concept
 * @param analytics - the [ConceptAnalyticsResponse] of the content concept
 * @param assets - the [ContentAssetsResponse] of the content concept
 */
data class ConceptResponse(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "shortTitle") val shortTitle: String?,
    @field:Json(name = "summary") val summary: String?,
    @field:Json(name = "theme") val theme: String?,
    @field:Json(name = "websiteUrl") val websiteUrl: String?,
    @field:Json(name = "stationId") val stationId: String?,
    @field:Json(name = "parentConceptId") val parentConceptId: String?,
    @field:Json(name = "serieIds") val serieIds: List<String>?,
    @field:Json(name = "presentationType") val presentationType: String?,
    @field:Json(name = "analytics") val analytics: ConceptAnalyticsResponse?,
    @field:Json(name = "assets") val assets: ContentAssetsResponse?
)

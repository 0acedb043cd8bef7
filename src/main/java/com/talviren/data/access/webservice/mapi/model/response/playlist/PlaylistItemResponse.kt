/*
 * Moshi model of one playlist change event, where op and eventAt are required and concept and
 * expression may be null.
 */
package com.talviren.data.access.webservice.mapi.model.response.playlist

import com.talviren.data.access.webservice.mapi.model.response.ConceptResponse
import com.talviren.data.access.webservice.mapi.model.response.ExpressionResponse
import com.squareup.moshi.Json

/**
 * op is compared with isAddOperation to tell whether the event is an add.
 */
data class PlaylistItemResponse(
    @Json(name = "op") val op: String,
    @Json(name = "eventAt") val eventAt: Long,
    @Json(name = "concept") val concept: ConceptResponse?,
    @Json(name = "expression") val expression: ExpressionResponse?,
)

/*
 * Holds a station's analytics identifiers, each of them nullable.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

/**
 * trackingName is read from the JSON key "value", which is tagged on both the constructor
 * parameter and the field.
 */
public data class AnalyticsResponse(
    @param:Json(name = "value") @field:Json(name = "value") val trackingName: String?,
    @field:Json(name = "adjustPlayToken") val adjustPlayToken: String?,
    @field:Json(name = "stationAudienceId") val stationAudienceId: Int?,
)

/*
 * Holds the nullable squareImageUrl read from a station's assets JSON object.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

internal data class StationAssetsResponse(
    @Json(name = "squareImageUrl")
    val squareImageUrl: String?,
)

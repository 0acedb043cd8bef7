/*
 * Pairs the brand and station lists from one response, and both lists are declared non-null.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

internal data class BrandsAndStationsResponse(
    @field:Json(name = "brands") val brands: List<BrandResponse>,
    @field:Json(name = "stations") val stations: List<StationResponse>,
)

/*
 * Moshi model holding nullable prev and next paging values.
 */
package com.talviren.data.access.webservice.mapi.model.response.playlist

import com.squareup.moshi.Json

data class PaginationResponse(
    @Json(name = "prev") val prev: String?,
    @Json(name = "next") val next: String?,
)

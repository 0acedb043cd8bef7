/*
 * Holds logo and image URLs read from a JSON response through Moshi, each @Json name matching its
 * property; every field is nullable, so JSON nulls are accepted.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

data class AssetsResponse(
    @Json(name = "logoSquareUrl") val logoSquareUrl: String?,
    @Json(name = "logoCenteredTransparentUrl") val logoCenteredTransparentUrl: String?,
    @Json(name = "mainFallbackUrl") val mainFallbackUrl: String?,
    @Json(name = "mainImageUrl") val mainImageUrl: String?,
    @Json(name = "squareImageUrl") val squareImageUrl: String?,
    @Json(name = "showSquareFallbackUrl") val showSquareFallbackUrl: String?,
)

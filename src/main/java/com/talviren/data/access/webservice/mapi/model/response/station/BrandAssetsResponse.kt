/*
 * Holds a station brand's image URLs as plain strings decoded by Moshi.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

/**
 * Every URL is nullable, and no fallback between them is picked here.
 */
public data class BrandAssetsResponse(
    @field:Json(name = "logoSquareUrl") val logoSquareUrl: String?,
    @field:Json(name = "logoCenteredTransparentUrl") val logoCenteredTransparentUrl: String?,
    @field:Json(name = "mainImageUrl") val mainImageUrl: String?,
    @field:Json(name = "mainFallbackUrl") val mainFallbackUrl: String?,
    @field:Json(name = "showSquareFallbackUrl") val showSquareFallbackUrl: String?,
)

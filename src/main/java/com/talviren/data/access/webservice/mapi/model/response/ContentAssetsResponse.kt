package com.talviren.data.access.webservice.mapi.model.response

import com.squareup.moshi.Json

/**
 * Data class that describes a content asset response from Mapi and its properties
 *
 * @param mainImageUrl - the main Url of the main image
 * @param squareImageUrl - the main Url of the square image
 */
data class ContentAssetsResponse(
    @field:Json(name = "mainImageUrl") val mainImageUrl: String?,
    @field:Json(name = "squareImageUrl") val squareImageUrl: String?
)

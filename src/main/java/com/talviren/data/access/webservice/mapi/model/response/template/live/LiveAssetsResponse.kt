/*
 * Moshi-mapped pair of optional image URLs, main and square, for a live item's assets.
 */
package com.talviren.data.access.webservice.mapi.model.response.template.live

import com.squareup.moshi.Json

data class LiveAssetsResponse(
    @field:Json(name = "mainImageUrl")
    val mainImageUrl: String?,

    @field:Json(name = "squareImageUrl")
    val squareImageUrl: String?,
)

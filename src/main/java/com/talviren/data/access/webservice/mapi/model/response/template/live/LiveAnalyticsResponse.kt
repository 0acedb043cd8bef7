/*
 * Holds the optional podcastTitle that Moshi reads from a live item's analytics JSON.
 */
package com.talviren.data.access.webservice.mapi.model.response.template.live

import com.squareup.moshi.Json

data class LiveAnalyticsResponse(
    @field:Json(name = "podcastTitle")
    val podcastTitle: String?,
)

/*
 * Moshi-decoded analytics block of a template payload; each property reads the JSON key named in
 * its @Json annotation.
 */
package com.talviren.data.access.webservice.mapi.model.response.template

import com.squareup.moshi.Json

data class TemplateAnalyticsResponse(
    @Json(name = "value") val value: String?,
    @Json(name = "highlights") val highlights: List<String>,
    @Json(name = "highlightNames") val highlightNames: List<String>,
)

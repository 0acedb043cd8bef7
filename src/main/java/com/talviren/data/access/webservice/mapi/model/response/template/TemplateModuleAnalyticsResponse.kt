/*
 * Moshi-decoded analytics data for one template module; every field is nullable, so a missing or
 * null JSON key leaves that field null.
 */
package com.talviren.data.access.webservice.mapi.model.response.template

import com.squareup.moshi.Json

data class TemplateModuleAnalyticsResponse(
    @Json(name = "highlight") val highlight: String?,
    @Json(name = "highlightName") val highlightName: String?,
    @Json(name = "highlightType") val highlightType: String?,
    @Json(name = "highlightPosition") val highlightPosition: Int?,
    @Json(name = "screen") val screen: String?,
)

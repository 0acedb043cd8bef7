/*
 * Moshi-decoded top-level template: an optional title, a list of TemplateModuleResponse entries in
 * JSON array order, and an optional analytics block.
 */
package com.talviren.data.access.webservice.mapi.model.response.template

import com.squareup.moshi.Json

data class TemplateResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "modules") val modules: List<TemplateModuleResponse>,
    @Json(name = "analytics") val analytics: TemplateAnalyticsResponse?,
)

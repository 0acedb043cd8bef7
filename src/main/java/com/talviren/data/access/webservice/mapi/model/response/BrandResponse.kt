package com.talviren.data.access.webservice.mapi.model.response

import com.squareup.moshi.Json

/**
 * Data class that describes a brand from Mapi and its properties
 *
 * @param id - the id of the brand
 * @param templateId - the template id of the brand
 */
data class BrandResponse(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "templateId") val templateId: String?
)

package com.talviren.data.access.webservice.mapi.model.response

import com.squareup.moshi.Json

/**
 * Data class that describes a content concept analytics response and its properties
 *
 * @param type - the type field
 * @param parentConceptTitle - the parent concept title field
 * @param category - the category field
 * @param businessReference - the business reference field
 */
data class ConceptAnalyticsResponse(
    @field:Json(name = "type") val type: String,
    @field:Json(name = "parentConceptTitle") val parentConceptTitle: String?,
    @field:Json(name = "category") val category: String?,
    @field:Json(name = "businessReference") val businessReference: String?
)

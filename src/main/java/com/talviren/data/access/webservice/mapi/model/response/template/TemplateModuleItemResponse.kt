/*
 * Moshi-decoded content of one template module item: optional display text, image URLs and badge
 * data, plus concept, expression and brand objects that their own response types decode.
 */
package com.talviren.data.access.webservice.mapi.model.response.template

import com.talviren.data.access.webservice.mapi.model.response.BrandResponse
import com.talviren.data.access.webservice.mapi.model.response.ConceptResponse
import com.talviren.data.access.webservice.mapi.model.response.ExpressionResponse
import com.squareup.moshi.Json

/**
 * Every property is nullable, so an item may hold any mix of these fields, and nothing here says
 * which ones are present.
 */
data class TemplateModuleItemResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "concept") val concept: ConceptResponse?,
    @Json(name = "expression") val expression: ExpressionResponse?,
    @Json(name = "brand") val brand: BrandResponse?,
    @Json(name = "description") val description: String?,
    @Json(name = "badgeText") val badgeText: String?,
    @Json(name = "badgeImageUrl") val badgeImageUrl: String?,
)

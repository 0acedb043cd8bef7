/*
 * Moshi decodes this JSON response's "next" and "expressions" keys into nullable fields; absent
 * keys yield null.
 */
package com.talviren.data.access.webservice.mapi.model.response

import com.squareup.moshi.Json

data class ConceptExpressionsResponse(
    @Json(name = "next")
    val next: String?,
    @Json(name = "expressions")
    val expressions: List<ExpressionResponse>?
)

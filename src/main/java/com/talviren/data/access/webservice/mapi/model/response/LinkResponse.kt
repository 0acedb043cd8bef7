/*
 * Moshi model of a link carrying a nullable type, param and label.
 */
package com.talviren.data.access.webservice.mapi.model.response

import com.squareup.moshi.Json

data class LinkResponse(
    @Json(name = "type") val type: String?,
    @Json(name = "param") val param: String?,
    @Json(name = "label") val label: String?,
)

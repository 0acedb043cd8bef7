/*
 * Maps a station's colour JSON object through Moshi; each @Json name matches its property name.
 */
package com.talviren.data.access.webservice.mapi.model.response.station

import com.squareup.moshi.Json

/**
 * Only primary is non-nullable, so Kotlin-aware Moshi adapters reject a payload where it is
 * missing or null.
 */
internal data class ColorsResponse(
    @Json(name = "primary")
    val primary: String,
    @Json(name = "secondary")
    val secondary: String?,
    @Json(name = "primary200")
    val primary200: String?,
    @Json(name = "primary500")
    val primary500: String?,
    @Json(name = "primary900")
    val primary900: String?,
)

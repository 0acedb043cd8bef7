/*
 * Gson model for the origin of a sync request, serialized as the "source" object of the request
 * body.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class RequestSource(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("type")
    val type: String
)

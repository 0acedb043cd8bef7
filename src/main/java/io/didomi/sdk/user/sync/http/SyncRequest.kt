/*
 * Top-level Gson body for a sync request, pairing the request source with the user payload.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class SyncRequest(
    @SerializedName("source")
    val source: RequestSource,
    @SerializedName("user")
    val user: RequestUser
)

/*
 * Top-level parsed sync reply, in which synced and user are both nullable and must be checked.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class SyncResponse(
    @SerializedName("synced")
    val synced: Boolean?,
    @SerializedName("user")
    val user: ResponseUser?
)

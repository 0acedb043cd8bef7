/*
 * Gson model for the user section of a sync request, holding the user's IDs, agent, consent token
 * and optional TCF fields.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName
import io.didomi.sdk.resources.DateHelper
import java.util.Date

internal class RequestUser(
    @Suppress("SpellCheckingInspection")
    @SerializedName("id")
    val id: String,
    @Suppress("SpellCheckingInspection")
    @SerializedName("organization_user_id")
    val organizationUserId: String,
    @Suppress("SpellCheckingInspection")
    @SerializedName("agent")
    val agent: String,
    @SerializedName("token")
    val token: RequestToken,
    @Suppress("SpellCheckingInspection")
    @SerializedName("tcfcs")
    val tcfcs: String?,
    @Suppress("SpellCheckingInspection")
    @SerializedName("tcfv")
    val tcfv: Int?,
    lastSync: Date?
) {
    /**
     * Unlike the token dates, this has no empty-string fallback, so a null stays null, and Gson
     * leaves null fields out unless it is configured to serialize nulls.
     */
    @SerializedName("last_sync")
    val lastSync: String? = DateHelper.toISOString(lastSync)
}

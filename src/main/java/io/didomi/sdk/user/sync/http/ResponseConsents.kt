/*
 * Gson model for the consent sections of a sync response; every field is nullable, so a reply that
 * lacks any key still parses and callers must check each one.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName
import io.didomi.sdk.models.ConsentStatus

data class ResponseConsents(
    @SerializedName("purposes")
    val consentPurposes: ConsentStatus?,
    @SerializedName("purposes_li")
    val liPurposes: ConsentStatus?,
    @SerializedName("vendors")
    val consentVendors: ConsentStatus?,
    @SerializedName("vendors_li")
    val liVendors: ConsentStatus?
)

/*
 * Gson body for the user's consent token, built from four consent-status sets and two dates that
 * are stored as strings.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName
import io.didomi.sdk.models.ConsentStatus
import io.didomi.sdk.resources.DateHelper
import java.util.Date

@Suppress("SpellCheckingInspection")
internal class RequestToken(
    created: Date,
    updated: Date?,
    consentPurposes: ConsentStatus,
    liPurposes: ConsentStatus,
    consentVendors: ConsentStatus,
    liVendors: ConsentStatus
) {
    @SerializedName("purposes")
    val consentPurposes: ConsentStatus = consentPurposes

    @SerializedName("purposes_li")
    val liPurposes: ConsentStatus = liPurposes

    @SerializedName("vendors")
    val consentVendors: ConsentStatus = consentVendors

    @SerializedName("vendors_li")
    val liVendors: ConsentStatus = liVendors

    /**
     * Holds the result of DateHelper.toISOString; if that returns null, this falls back to an
     * empty string, so the serialized field is never null.
     */
    @SerializedName("created")
    val created: String = DateHelper.toISOString(created) ?: ""

    /**
     * The updated date may be null and uses the same empty-string fallback.
     */
    @SerializedName("updated")
    val updated: String = DateHelper.toISOString(updated) ?: ""
}

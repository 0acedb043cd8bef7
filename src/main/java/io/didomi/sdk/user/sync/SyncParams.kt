/*
 * Immutable bundle of inputs for a user sync: the sync configuration, API base URL, key and agent,
 * SDK and source identifiers, user ids and dates, consent and legitimate-interest statuses for
 * purposes and vendors, and optional tcfcs and tcfv values.
 */
package io.didomi.sdk.user.sync

import io.didomi.sdk.config.app.SyncConfiguration
import io.didomi.sdk.models.ConsentStatus
import java.util.Date

internal data class SyncParams(
    val config: SyncConfiguration,
    val organizationUserId: String?,
    val lastSyncDate: Date?,
    val apiBaseURL: String,
    val agent: String,
    val apiKey: String,
    val sdkVersion: String,
    val sourceType: String,
    val domain: String,
    val userId: String,
    val created: Date,
    val updated: Date?,
    val consentPurposes: ConsentStatus,
    val liPurposes: ConsentStatus,
    val consentVendors: ConsentStatus,
    val liVendors: ConsentStatus,
    val tcfcs: String?,
    val tcfv: Int?
)

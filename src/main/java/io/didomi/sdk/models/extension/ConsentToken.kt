/*
 * Extension functions that read and rewrite a ConsentToken's eight maps, keyed by id, of enabled
 * and disabled purposes and vendors for consent and legitimate interest. Status getters check the
 * enabled map first, so an id present in both reads as ENABLE. setUserConsentStatus replaces all
 * eight maps together only when some choice differs. toJSON writes only the maps' keys, together
 * with the token's dates and TCF version.
 */
package io.didomi.sdk.models.extension

import io.didomi.sdk.ConsentStatus
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.resources.DateHelper
import io.didomi.sdk.utils.VendorHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * toSet copies the keys, so later changes to the token do not alter the returned set.
 */
fun ConsentToken.getDisabledLegitimatePurposeIds(): Set<String?> =
    disabledLegitimatePurposes.keys.toSet()

fun ConsentToken.getDisabledLegitimateVendorIds(): Set<String?> =
    disabledLegitimateVendors.keys.toSet()

fun ConsentToken.getDisabledPurposeIds(): Set<String?> =
    disabledPurposes.keys.toSet()

fun ConsentToken.getDisabledVendorIds(): Set<String?> =
    disabledVendors.keys.toSet()

fun ConsentToken.getEnabledLegitimatePurposeIds(): Set<String?> =
    enabledLegitimatePurposes.keys.toSet()

fun ConsentToken.getEnabledLegitimateVendorIds(): Set<String?> =
    enabledLegitimateVendors.keys.toSet()

fun ConsentToken.getEnabledPurposeIds(): Set<String?> =
    enabledPurposes.keys.toSet()

fun ConsentToken.getEnabledVendorIds(): Set<String?> {
    return enabledVendors.keys.toSet()
}

/**
 * Unlike the overload above, this filters the vendor values by a case-insensitive namespace match,
 * so "custom" matches "Custom", and returns each vendor's own id.
 */
fun ConsentToken.getEnabledVendorIds(namespace: String): Set<String> {
    return enabledVendors.values.filter { it.namespace.equals(namespace, ignoreCase = true) }.map { it.id  }.toSet()
}

fun ConsentToken.getPurposeLegitimateStatus(id: String?) = when {
    enabledLegitimatePurposes.containsKey(id) -> ConsentStatus.ENABLE
    disabledLegitimatePurposes.containsKey(id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

fun ConsentToken.getPurposeStatus(id: String?) = when {
    enabledPurposes.containsKey(id) -> ConsentStatus.ENABLE
    disabledPurposes.containsKey(id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

/**
 * Vendors match through VendorHelper on id or IAB id, while purposes match only on the map key.
 */
fun ConsentToken.getVendorConsentStatus(id: String?) = when {
    VendorHelper.containsVendorWithIdOrIabId(enabledVendors, id) -> ConsentStatus.ENABLE
    VendorHelper.containsVendorWithIdOrIabId(disabledVendors, id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

fun ConsentToken.getVendorLegitimateStatus(id: String?) = when {
    VendorHelper.containsVendorWithIdOrIabId(enabledLegitimateVendors, id) -> ConsentStatus.ENABLE
    VendorHelper.containsVendorWithIdOrIabId(disabledLegitimateVendors, id) -> ConsentStatus.DISABLE
    else -> ConsentStatus.UNKNOWN
}

/**
 * Legitimate interest maps are ignored here. One disabled purpose with no enabled purpose or
 * vendor gives true, while an all-empty token gives false because nothing was refused.
 */
fun ConsentToken.isConsentDenied() =
    (disabledPurposes.isNotEmpty() || disabledVendors.isNotEmpty()) &&
        enabledPurposes.isEmpty() &&
        enabledVendors.isEmpty()

fun ConsentToken.noLegitimatePurposesDefined() =
    enabledLegitimatePurposes.isEmpty() && disabledLegitimatePurposes.isEmpty()

/**
 * Set the user's choices
 *
 * @return true if the user's choices were different from the old choices
 */
fun ConsentToken.setUserConsentStatus(
    enabledPurposes: Set<Purpose>,
    disabledPurposes: Set<Purpose>,
    enabledLegitimatePurposes: Set<Purpose>,
    disabledLegitimatePurposes: Set<Purpose>,
    enabledVendors: Set<Vendor>,
    disabledVendors: Set<Vendor>,
    enabledLegIntVendors: Set<Vendor>,
    disabledLegIntVendors: Set<Vendor>,
): Boolean {
    // If nothing changed, stop here
    if (
        HashSet(this.enabledPurposes.values) == enabledPurposes &&
        HashSet(this.disabledPurposes.values) == disabledPurposes &&
        HashSet(this.enabledLegitimatePurposes.values) == enabledLegitimatePurposes &&
        HashSet(this.disabledLegitimatePurposes.values) == disabledLegitimatePurposes &&
        HashSet(this.enabledVendors.values) == enabledVendors &&
        HashSet(this.disabledVendors.values) == disabledVendors &&
        HashSet(this.enabledLegitimateVendors.values) == enabledLegIntVendors &&
        HashSet(this.disabledLegitimateVendors.values) == disabledLegIntVendors
    ) {
        // The check compares the values as sets against the given sets, so order does not matter
        // and the result rests on how Purpose and Vendor define equality.
        return false
    }

    // Enable purposes
    this.enabledPurposes.clear()
    // Each map is cleared before it is refilled, so entries missing from the new sets are dropped;
    // if two items share an id, the later one wins.
    this.enabledPurposes.putAll(enabledPurposes.map { it.id to it })

    // Disable purposes
    this.disabledPurposes.clear()
    this.disabledPurposes.putAll(disabledPurposes.map { it.id to it })

    // Enable li purposes
    this.enabledLegitimatePurposes.clear()
    this.enabledLegitimatePurposes.putAll(enabledLegitimatePurposes.map { it.id to it })

    // Disable li purposes
    this.disabledLegitimatePurposes.clear()
    this.disabledLegitimatePurposes.putAll(disabledLegitimatePurposes.map { it.id to it })

    // Enable vendors
    this.enabledVendors.clear()
    this.enabledVendors.putAll(enabledVendors.map { it.id to it })

    // Disable vendors
    this.disabledVendors.clear()
    this.disabledVendors.putAll(disabledVendors.map { it.id to it })

    // Enable li vendors
    this.enabledLegitimateVendors.clear()
    this.enabledLegitimateVendors.putAll(enabledLegIntVendors.map { it.id to it })

    // Disable li vendors
    this.disabledLegitimateVendors.clear()
    this.disabledLegitimateVendors.putAll(disabledLegIntVendors.map { it.id to it })

    // Reached only after all eight maps have been rewritten.
    return true
}

fun ConsentToken.toJSON(): JSONObject {
    return JSONObject().apply {
        // One ISO format serves every date, and "sync" is written only when lastSyncDate is set,
        // so readers must treat it as optional.
        val format = DateHelper.getDateFormatForISOString()

        // Document creation and update dates
        put("created", format.format(created))
        put("updated", format.format(updated))

        // Last sync date, if any
        this@toJSON.lastSyncDate?.let {
            put("sync", format.format(it))
        }

        // Purposes
        val purposesJson = JSONObject().also {
            // Only ids are written, never the Purpose or Vendor objects themselves.
            it.put("enabled", JSONArray(enabledPurposes.keys))
            it.put("disabled", JSONArray(disabledPurposes.keys))
        }
        put("purposes", purposesJson)

        // Vendors
        val vendorsJson = JSONObject().also {
            it.put("enabled", JSONArray(enabledVendors.keys))
            it.put("disabled", JSONArray(disabledVendors.keys))
        }
        put("vendors", vendorsJson)

        // Legitimate interests purposes
        val purposesLiJson = JSONObject().also {
            it.put("enabled", JSONArray(enabledLegitimatePurposes.keys))
            it.put("disabled", JSONArray(disabledLegitimatePurposes.keys))
        }
        put("purposes_li", purposesLiJson)

        // Legitimate interests vendors
        val vendorsLiJson = JSONObject().also {
            it.put("enabled", JSONArray(enabledLegitimateVendors.keys))
            it.put("disabled", JSONArray(disabledLegitimateVendors.keys))
        }
        put("vendors_li", vendorsLiJson)

        // TCF version
        put("tcf_version", tcfVersion)
    }
}

fun ConsentToken.getVendorConsentStatus(vendor: Vendor): ConsentStatus {
    return getVendorConsentStatus(vendor.id)
}

/**
 * Unlike the other overloads, this one accepts a null vendor and passes a null id on to the
 * id-based lookup.
 */
fun ConsentToken.getVendorLegitimateStatus(vendor: Vendor?): ConsentStatus {
    return getVendorLegitimateStatus(vendor?.id)
}

fun ConsentToken.getPurposeStatus(purpose: Purpose): ConsentStatus {
    return getPurposeStatus(purpose.id)
}

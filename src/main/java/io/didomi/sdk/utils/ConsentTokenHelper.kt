/*
 * Rebuilds a ConsentToken from its JSON text, resolving each purpose and vendor ID through the
 * vendor repository. The created, updated, purposes and vendors keys, with their enabled and
 * disabled arrays, are required, and the parse throws when one is missing. The sync, purposes_li,
 * vendors_li and tcf_version keys are optional. The eight collected sets are applied to the new
 * token in one setUserConsentStatus call.
 */
package io.didomi.sdk.utils

import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Log
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.models.extension.setUserConsentStatus
import io.didomi.sdk.resources.DateHelper
import java.util.Date
import org.json.JSONObject

object ConsentTokenHelper {

    /**
     * Throws for a null or blank string before any parsing, and otherwise for malformed JSON or a
     * missing required key.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun consentTokenFromJSON(jsonString: String?, vendorRepository: VendorRepository): ConsentToken {
        if (jsonString.isNullOrBlank()) {
            throw Exception("Empty JSON string provided")
        }

        val jsonObject = JSONObject(jsonString)

        val dateFormat = DateHelper.getDateFormatForISOString()

        val created = dateFormat.parse(jsonObject.getString("created"))
        val updated = dateFormat.parse(jsonObject.getString("updated"))

        // Only the presence of the key is checked; without it the token has no sync date.
        val synced: Date? = if (jsonObject.has("sync")) {
            dateFormat.parse(jsonObject.optString("sync"))
        } else {
            null
        }

        val purposesObject = jsonObject.getJSONObject("purposes")
        val purposesEnabled = purposesObject.getJSONArray("enabled")
        val enabledPurposes = mutableSetOf<Purpose>()
        for (i in 0 until purposesEnabled.length()) {
            // IDs for which getPurpose returns null are skipped without error, so a token naming a
            // purpose the repository lacks loses that entry.
            vendorRepository.getPurpose(purposesEnabled.getString(i))?.let {
                enabledPurposes.add(it)
            }
        }
        val purposesDisabled = purposesObject.getJSONArray("disabled")
        val disabledPurposes = mutableSetOf<Purpose>()
        for (i in 0 until purposesDisabled.length()) {
            vendorRepository.getPurpose(purposesDisabled.getString(i))?.let {
                disabledPurposes.add(it)
            }
        }
        val enabledLegitimatePurposes = mutableSetOf<Purpose>()
        val disabledLegitimatePurposes = mutableSetOf<Purpose>()
        // When purposes_li is absent, both legitimate-interest purpose sets stay empty and only an
        // info log is written. When it is present, its enabled and disabled arrays are both
        // required.
        if (jsonObject.has("purposes_li")) {
            val purposesLIObject = jsonObject.getJSONObject("purposes_li")
            val purposesLIEnabled = purposesLIObject.getJSONArray("enabled")
            for (i in 0 until purposesLIEnabled.length()) {
                vendorRepository.getPurpose(purposesLIEnabled.getString(i))?.let {
                    enabledLegitimatePurposes.add(it)
                }
            }
            val purposesLIDisabled = purposesLIObject.getJSONArray("disabled")
            for (i in 0 until purposesLIDisabled.length()) {
                vendorRepository.getPurpose(purposesLIDisabled.getString(i))?.let {
                    disabledLegitimatePurposes.add(it)
                }
            }
        } else {
            Log.i("Didomi - purposes_li array not found in JSON!")
        }

        val vendorsObject = jsonObject.getJSONObject("vendors")
        val vendorsEnabled = vendorsObject.getJSONArray("enabled")
        val enabledVendors = mutableSetOf<Vendor>()
        // Vendors resolve the same way: IDs for which getVendor returns null are dropped.
        for (i in 0 until vendorsEnabled.length()) {
            vendorRepository.getVendor(vendorsEnabled.getString(i))?.let {
                enabledVendors.add(it)
            }
        }
        val vendorsDisabled = vendorsObject.getJSONArray("disabled")
        val disabledVendors = mutableSetOf<Vendor>()
        for (i in 0 until vendorsDisabled.length()) {
            vendorRepository.getVendor(vendorsDisabled.getString(i))?.let {
                disabledVendors.add(it)
            }
        }

        val enabledLegitimateVendors = mutableSetOf<Vendor>()
        val disabledLegitimateVendors = mutableSetOf<Vendor>()
        // vendors_li follows the same optional rule as purposes_li.
        if (jsonObject.has("vendors_li")) {
            val vendorsLIObject = jsonObject.getJSONObject("vendors_li")
            val vendorsLIEnabled = vendorsLIObject.getJSONArray("enabled")
            for (i in 0 until vendorsLIEnabled.length()) {
                vendorRepository.getVendor(vendorsLIEnabled.getString(i))?.let {
                    enabledLegitimateVendors.add(it)
                }
            }
            val vendorsLIDisabled = vendorsLIObject.getJSONArray("disabled")
            for (i in 0 until vendorsLIDisabled.length()) {
                vendorRepository.getVendor(vendorsLIDisabled.getString(i))?.let {
                    disabledLegitimateVendors.add(it)
                }
            }
        } else {
            Log.i("Didomi - vendors_li array not found in JSON!")
        }

        // default TCF version is V1
        var tcfVersion = 1
        // Only 1 and 2 pass through, so a stored 3 becomes 1. A value getInt cannot read as an int
        // throws, is caught and logged, and the default stays.
        if (jsonObject.has("tcf_version")) {
            try {
                tcfVersion = jsonObject.getInt("tcf_version").let {
                    if (it == 1 || it == 2) it else 1
                }
            } catch (e: Exception) {
                Log.e("Invalid tcf_version in token. Defaulting to 1.")
            }
        }

        // A null result from parse falls back to the current date; created and updated each call
        // getCurrentDate separately.
        return ConsentToken(
            created ?: DateHelper.getCurrentDate(),
            updated ?: DateHelper.getCurrentDate(),
            synced,
            tcfVersion = tcfVersion
        ).apply {
            // Runs inside apply on the new token, so the returned object already carries every
            // resolved set.
            setUserConsentStatus(
                enabledPurposes,
                disabledPurposes,
                enabledLegitimatePurposes,
                disabledLegitimatePurposes,
                enabledVendors,
                disabledVendors,
                enabledLegitimateVendors,
                disabledLegitimateVendors
            )
        }
    }
}

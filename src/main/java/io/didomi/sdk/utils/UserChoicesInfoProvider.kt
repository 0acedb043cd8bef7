/*
 * Holds the user's pending choices on purposes and vendors, for consent and for legitimate
 * interest, in eight mutable sets on one shared instance. initializeIfNeeded seeds the sets from a
 * ConsentToken once and marks ready; further calls do nothing until reset empties everything. The
 * enable and disable methods move an item so that it ends up only in the target set of its pair.
 * The unset methods drop an item from both consent sets.
 */
package io.didomi.sdk.utils

import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import io.didomi.sdk.models.extension.noLegitimatePurposesDefined

class UserChoicesInfoProvider {
    companion object {
        /**
         * Created with the companion object; instance always returns it, so every caller reads and
         * changes the same sets.
         */
        private val sharedInstance = UserChoicesInfoProvider()

        val instance: UserChoicesInfoProvider
            get() = sharedInstance
    }

    var enabledConsentPurposes = mutableSetOf<Purpose>()
    var disabledConsentPurposes = mutableSetOf<Purpose>()
    var enabledLegIntPurposes = mutableSetOf<Purpose>()
    var disabledLegIntPurposes = mutableSetOf<Purpose>()
    var enabledConsentVendors = mutableSetOf<Vendor>()
    var disabledConsentVendors = mutableSetOf<Vendor>()
    var enabledLegIntVendors = mutableSetOf<Vendor>()
    var disabledLegIntVendors = mutableSetOf<Vendor>()
    /**
     * While true, initializeIfNeeded returns at once; reset sets it back to false.
     */
    var ready = false

    /**
     * Keeps only purposes also found in requiredPurposes and yields an empty set when that list is
     * null. For example, token purposes {a, b} with required [b, c] give {b}.
     */
    private fun filterRequiredPurposes(purposes: Collection<Purpose>, requiredPurposes: Collection<Purpose>?) =
        purposes.filterTo(mutableSetOf()) { requiredPurposes?.contains(it) == true }

    fun initializeIfNeeded(
        consentToken: ConsentToken,
        shouldUseV2: Boolean,
        requiredPurposes: Collection<Purpose>?,
        requiredLegIntPurposes: Collection<Purpose>?
    ) {
        if (ready) return

        enabledConsentPurposes = filterRequiredPurposes(consentToken.enabledPurposes.values, requiredPurposes)
        disabledConsentPurposes = filterRequiredPurposes(consentToken.disabledPurposes.values, requiredPurposes)

        // Vendors are copied unfiltered, unlike purposes.
        enabledConsentVendors = consentToken.enabledVendors.values.toMutableSet()
        disabledConsentVendors = consentToken.disabledVendors.values.toMutableSet()

        // Without V2 the legitimate-interest sets are not assigned and keep their current
        // contents, which are empty after reset or on a fresh instance.
        if (shouldUseV2) {
            splitLegitimatePurposes(consentToken, requiredLegIntPurposes)
            enabledLegIntVendors = consentToken.enabledLegitimateVendors.values.toMutableSet()
            disabledLegIntVendors = consentToken.disabledLegitimateVendors.values.toMutableSet()
        }

        ready = true
    }

    /**
     * Replaces each set with a new empty one instead of clearing it, so a set reference taken
     * earlier keeps its old contents.
     */
    fun reset() {
        ready = false
        enabledConsentPurposes = mutableSetOf()
        disabledConsentPurposes = mutableSetOf()
        enabledLegIntPurposes = mutableSetOf()
        disabledLegIntPurposes = mutableSetOf()
        enabledConsentVendors = mutableSetOf()
        disabledConsentVendors = mutableSetOf()
        enabledLegIntVendors = mutableSetOf()
        disabledLegIntVendors = mutableSetOf()
    }
    /**
     * Removes the purpose from both consent sets, leaving no choice recorded; legitimate-interest
     * sets are untouched.
     */
    fun unsetConsentPurpose(purpose: Purpose) {
        enabledConsentPurposes.remove(purpose)
        disabledConsentPurposes.remove(purpose)
    }
    fun unsetConsentVendor(vendor: Vendor) {
        enabledConsentVendors.remove(vendor)
        disabledConsentVendors.remove(vendor)
    }
    fun enableConsentPurpose(purpose: Purpose) {
        disabledConsentPurposes.remove(purpose)
        enabledConsentPurposes.add(purpose)
    }
    fun enableConsentVendor(vendor: Vendor) {
        disabledConsentVendors.remove(vendor)
        enabledConsentVendors.add(vendor)
    }
    fun disableConsentPurpose(purpose: Purpose) {
        enabledConsentPurposes.remove(purpose)
        disabledConsentPurposes.add(purpose)
    }
    fun disableConsentVendor(vendor: Vendor) {
        enabledConsentVendors.remove(vendor)
        disabledConsentVendors.add(vendor)
    }
    fun enableLegIntVendor(vendor: Vendor) {
        disabledLegIntVendors.remove(vendor)
        enabledLegIntVendors.add(vendor)
    }
    fun disableLegIntVendor(vendor: Vendor) {
        enabledLegIntVendors.remove(vendor)
        disabledLegIntVendors.add(vendor)
    }
    fun enableLegIntPurpose(purpose: Purpose) {
        disabledLegIntPurposes.remove(purpose)
        enabledLegIntPurposes.add(purpose)
    }
    fun disableLegIntPurpose(purpose: Purpose) {
        enabledLegIntPurposes.remove(purpose)
        disabledLegIntPurposes.add(purpose)
    }
    // Required legitimate-interest purposes count as enabled unless the token lists them as disabled
    private fun splitLegitimatePurposes(consentToken: ConsentToken, requiredLegIntPurposes: Collection<Purpose>?) {
        // With no required list, both sets end empty. When noLegitimatePurposesDefined holds,
        // every required purpose is enabled and none is disabled.
        if (requiredLegIntPurposes == null || consentToken.noLegitimatePurposesDefined()) {
            enabledLegIntPurposes = requiredLegIntPurposes?.toMutableSet() ?: mutableSetOf()
            disabledLegIntPurposes = mutableSetOf()
            return
        }

        val disabledLegIntPurposes = consentToken.disabledLegitimatePurposes.values
        // partition puts matches first: required [p1, p2, p3] with token-disabled {p2} gives
        // enabled {p1, p3} and disabled {p2}. Disabled entries outside the required list are
        // dropped.
        val split = requiredLegIntPurposes.partition { disabledLegIntPurposes.contains(it) }
        // this. is needed because the local disabledLegIntPurposes shadows the property.
        this.enabledLegIntPurposes = split.second.toMutableSet()
        this.disabledLegIntPurposes = split.first.toMutableSet()
    }
}

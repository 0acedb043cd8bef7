/*
 * Assembles a UserStatus snapshot from the consent token, the consent and user repositories and
 * the vendor repository's required id lists. In each id pair, enabled comes from the user's
 * choices plus essential items, and disabled is a required list minus that enabled set. The
 * consent and legitimate interest vendor results are then merged into a global vendor status.
 */
package io.didomi.sdk

import io.didomi.sdk.models.UserStatus
import io.didomi.sdk.resources.DateHelper
import io.didomi.sdk.user.UserRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This repository can be used to retrieve the current user status,
 * with all the information needed to render a user status based on a consent model.
 */
@Singleton
class UserStatusRepository @Inject constructor(
    private val consentRepository: ConsentRepository,
    private val userRepository: UserRepository,
    private val vendorRepository: VendorRepository
) {

    private fun getConsentToken(): ConsentToken {
        return consentRepository.getConsentToken()
    }

    private fun buildPurposeIds(): UserStatus.Ids {
        // Essential purposes count as enabled whatever the user chose. For example, required {a,
        // b, c}, essential {a} and consent-enabled {b} give enabled {a, b} and disabled {c}.
        // Enabled may hold ids outside the required list.
        val accordingToPreferences = consentRepository.getRequiredEssentialPurposesIds().toSet() +
            getConsentToken().enabledPurposes.keys.toSet() +
            getConsentToken().enabledLegitimatePurposes.keys.toSet()

        val allRequiredPurposeIDs = vendorRepository.getRequiredPurposeIds()
        val disabled = allRequiredPurposeIDs - accordingToPreferences

        return UserStatus.Ids(
            disabled = disabled,
            enabled = accordingToPreferences
        )
    }

    /**
     * This method returns the current user consent status.
     */
    fun getUserConsentStatus(): UserStatus {
        // Vendors whose purposes are all essential count as enabled in both the consent and
        // legitimate interest sets below.
        val vendorIDsWithEssentialPurposesOnly = vendorRepository.getVendorIDsWithEssentialPurposesOnly()
        // Vendors

        val consentVendorStatusIDs = buildConsentVendorIds(
            vendorIDsWithEssentialPurposesOnly = vendorIDsWithEssentialPurposesOnly
        )
        val legitimateVendorStatusIDs = buildLegitimateVendorIds(
            vendorIDsWithEssentialPurposesOnly = vendorIDsWithEssentialPurposesOnly
        )
        val purposes = UserStatus.Purposes(
            global = buildPurposeIds(),
            consent = UserStatus.Ids(
                disabled = getConsentToken().disabledPurposes.keys.toSet(),
                enabled = getConsentToken().enabledPurposes.keys.toSet()
            ),
            legitimateInterest = UserStatus.Ids(
                disabled = getConsentToken().disabledLegitimatePurposes.keys.toSet(),
                enabled = getConsentToken().enabledLegitimatePurposes.keys.toSet()
            ),
            essentialPurposes = consentRepository.getRequiredEssentialPurposesIds()
        )
        val globalConsentVendorStatusIDs = UserStatus.Ids(
            disabled = getConsentToken().disabledVendors.keys.toSet(),
            enabled = getConsentToken().enabledVendors.keys.toSet()
        )
        // Built from the filtered per-basis results, not from the raw token sets held in
        // globalConsentVendorStatusIDs above.
        val globalVendorStatusIDs = mergeVendorIds(
            globalConsentVendorStatusIDs = consentVendorStatusIDs,
            globalLegitimateVendorStatusIDs = legitimateVendorStatusIDs
        )
        // Raw token choices, unlike the filtered sets, exposed as the except-essential-purposes
        // legitimate interest vendors.
        val globalLegitimateVendorStatusIDs = UserStatus.Ids(
            disabled = getConsentToken().disabledLegitimateVendors.keys.toSet(),
            enabled = getConsentToken().enabledLegitimateVendors.keys.toSet()
        )

        // Missing dates, consent string or additional consent string become empty strings rather
        // than nulls.
        return UserStatus(
            purposes = purposes,
            vendors = UserStatus.Vendors(
                global = globalVendorStatusIDs,
                consent = consentVendorStatusIDs,
                legitimateInterest = legitimateVendorStatusIDs,
                consentExceptEssentialPurposesVendors = globalConsentVendorStatusIDs,
                legitimateInterestExceptEssentialPurposesVendors = globalLegitimateVendorStatusIDs
            ),
            userId = userRepository.getUserId(),
            createdAt = DateHelper.toISOString(getConsentToken().created) ?: "",
            updatedAt = DateHelper.toISOString(getConsentToken().updated) ?: "",
            tcString = consentRepository.getConsentString() ?: "",
            acString = consentRepository.getGoogleAdditionalConsent() ?: ""
        )
    }

    private fun buildConsentVendorIds(vendorIDsWithEssentialPurposesOnly: Set<String>): UserStatus.Ids {
        // A token-enabled vendor counts only if its required purposes also resolve to ENABLE, and
        // then essential-only vendors are added. For example, token {v1, v2} with only v1 passing,
        // essential-only {v9} and required {v1, v2, v3} give enabled {v1, v9} and disabled {v2,
        // v3}.
        val accordingToPreferences = getConsentToken().enabledVendors.keys.toSet()
            .filter { vendorId ->
                consentRepository.getUserConsentStatusForVendorAndRequiredPurposes(vendorId) == ConsentStatus.ENABLE
            }.toSet() + vendorIDsWithEssentialPurposesOnly

        val allRequiredVendorConsentIds = vendorRepository.getRequiredVendorConsentIds()
        val disabled = allRequiredVendorConsentIds - accordingToPreferences
        return UserStatus.Ids(
            disabled = disabled,
            enabled = accordingToPreferences
        )
    }

    /**
     * Same rule as the consent builder, applied to legitimate interest choices and the required
     * legitimate interest ids.
     */
    private fun buildLegitimateVendorIds(vendorIDsWithEssentialPurposesOnly: Set<String>): UserStatus.Ids {
        val accordingToPreferences = getConsentToken().enabledLegitimateVendors.keys
            .filter { vendorId ->
                consentRepository.getUserLegitimateInterestStatusForVendorAndRequiredPurposes(vendorId) == ConsentStatus.ENABLE
            }.toSet() + vendorIDsWithEssentialPurposesOnly

        val allRequiredVendorLegIntIds = vendorRepository.getRequiredVendorLegIntIds()
        val disabled = allRequiredVendorLegIntIds - accordingToPreferences
        return UserStatus.Ids(
            disabled = disabled,
            enabled = accordingToPreferences
        )
    }

    private fun mergeVendorIds(globalConsentVendorStatusIDs: UserStatus.Ids, globalLegitimateVendorStatusIDs: UserStatus.Ids): UserStatus.Ids {
        // A vendor disabled on either basis is removed even if the other enables it. For example,
        // consent enabled {v1}, disabled {v2} and legitimate interest enabled {v2, v3} give {v1,
        // v3}.
        val accordingToPreferences =
            globalConsentVendorStatusIDs.enabled + globalLegitimateVendorStatusIDs.enabled -
                globalConsentVendorStatusIDs.disabled -
                globalLegitimateVendorStatusIDs.disabled
        val allRequiredVendorConsentIds = vendorRepository.getRequiredVendorConsentIds()
        // Disabled is measured against the consent required list only; with required {v1, v2, v3,
        // v4} and the example above it is {v2, v4}.
        val disabled = allRequiredVendorConsentIds - accordingToPreferences
        return UserStatus.Ids(
            disabled = disabled,
            enabled = accordingToPreferences
        )
    }
}

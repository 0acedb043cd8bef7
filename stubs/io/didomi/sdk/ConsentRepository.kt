// Stand-in for the Didomi SDK's consent store (io.didomi.sdk.ConsentRepository): the consent token
// kept as JSON in the SharedPreferences it is given (written and read by the in-tree toJSON /
// ConsentTokenHelper), the statuses the in-tree UserStatusRepository asks for, and the TCF string of
// the token from the chosen TCF variant.
package io.didomi.sdk

import android.content.SharedPreferences
import io.didomi.sdk.TCF.TCFRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.models.extension.getPurposeLegitimateStatus
import io.didomi.sdk.models.extension.getPurposeStatus
import io.didomi.sdk.models.extension.getVendorConsentStatus
import io.didomi.sdk.models.extension.getVendorLegitimateStatus
import io.didomi.sdk.models.extension.setUserConsentStatus
import io.didomi.sdk.models.extension.toJSON
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.utils.ConsentTokenHelper
import java.util.Date

class ConsentRepository(
    private val sharedPreferences: SharedPreferences,
    private val vendorRepository: VendorRepository,
    private val configurationRepository: ConfigurationRepository,
    private val tcfRepository: TCFRepository,
    private val languagesHelper: LanguagesHelper
) {
    private val token: ConsentToken by lazy {
        // A missing or unreadable token starts empty.
        try {
            ConsentTokenHelper.consentTokenFromJSON(sharedPreferences.getString(KEY_TOKEN, null), vendorRepository)
        } catch (e: Exception) {
            ConsentToken()
        }
    }

    fun getConsentToken(): ConsentToken = token

    /** Essential purposes need no choice; only the ones the configuration knows count. */
    fun getRequiredEssentialPurposesIds(): Set<String> =
        configurationRepository.appConfiguration.app.essentialPurposes
            .filter { vendorRepository.getPurpose(it) != null }
            .toSet()

    /** ENABLE when the vendor and each of its non-essential purposes are enabled; DISABLE when any is disabled. */
    fun getUserConsentStatusForVendorAndRequiredPurposes(vendorId: String): ConsentStatus {
        val vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN
        val statuses = listOf(token.getVendorConsentStatus(vendor.id)) +
            requiredPurposes(vendor.purposeIds).map { token.getPurposeStatus(it) }
        return combine(statuses)
    }

    fun getUserLegitimateInterestStatusForVendorAndRequiredPurposes(vendorId: String): ConsentStatus {
        val vendor = vendorRepository.getVendor(vendorId) ?: return ConsentStatus.UNKNOWN
        val statuses = listOf(token.getVendorLegitimateStatus(vendor.id)) +
            requiredPurposes(vendor.legIntPurposeIds).map { token.getPurposeLegitimateStatus(it) }
        return combine(statuses)
    }

    /**
     * Agree or disagree to all: every configured purpose and vendor goes to the enabled or the
     * disabled side of the token (through the in-tree setUserConsentStatus), which is then stored.
     */
    fun setAllUserChoices(enabled: Boolean): Boolean {
        val purposes = vendorRepository.getPurposes().toSet()
        val vendors = vendorRepository.getVendors().toSet()
        val (onPurposes, offPurposes) = if (enabled) purposes to emptySet<Purpose>() else emptySet<Purpose>() to purposes
        val (onVendors, offVendors) = if (enabled) vendors to emptySet<Vendor>() else emptySet<Vendor>() to vendors
        val changed = token.setUserConsentStatus(
            onPurposes, offPurposes, onPurposes, offPurposes, onVendors, offVendors, onVendors, offVendors
        )
        if (changed) {
            token.updated = Date()
            sharedPreferences.edit().putString(KEY_TOKEN, token.toJSON().toString()).apply()
        }
        return changed
    }

    fun getConsentString(): String? = tcfRepository.buildConsentString(token)

    /** Google's additional consent string, as a CMP stores it beside the TCF keys. */
    fun getGoogleAdditionalConsent(): String? = sharedPreferences.getString(KEY_ADDITIONAL_CONSENT, null)

    private fun requiredPurposes(purposeIds: List<String>): List<String> {
        val essential = getRequiredEssentialPurposesIds()
        return purposeIds.filter { it !in essential }
    }

    private fun combine(statuses: List<ConsentStatus>): ConsentStatus = when {
        statuses.any { it == ConsentStatus.DISABLE } -> ConsentStatus.DISABLE
        statuses.all { it == ConsentStatus.ENABLE } -> ConsentStatus.ENABLE
        else -> ConsentStatus.UNKNOWN
    }

    private companion object {
        const val KEY_TOKEN = "didomi_token"
        const val KEY_ADDITIONAL_CONSENT = "IABTCF_AddtlConsent"
    }
}

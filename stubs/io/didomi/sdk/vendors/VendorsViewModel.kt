// Stand-in for the Didomi SDK's vendor list view model (io.didomi.sdk.vendors.VendorsViewModel): the
// members the in-tree vendor list adapter, holders and decoration call. The pending choices live in
// the in-tree UserChoicesInfoProvider; a switch state is 0 (disabled), 1 (not set) or 2 (enabled).
package io.didomi.sdk.vendors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.lifecycle.ViewModel
import io.didomi.sdk.Vendor
import io.didomi.sdk.VendorRepository
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.LanguagesHelper
import io.didomi.sdk.utils.UserChoicesInfoProvider

class VendorsViewModel(
    private val configurationRepository: ConfigurationRepository,
    private val vendorRepository: VendorRepository,
    private val languagesHelper: LanguagesHelper,
    private val userChoicesInfoProvider: UserChoicesInfoProvider
) : ViewModel() {

    /** The vendors that ask for a choice, by name. */
    val allRequiredVendors: List<Vendor> by lazy {
        val required = vendorRepository.getRequiredVendorConsentIds() + vendorRepository.getRequiredVendorLegIntIds()
        required.mapNotNull { vendorRepository.getVendor(it) }.sortedBy { it.name.lowercase() }
    }

    val title: String get() = languagesHelper.getTranslation("select_partners")

    /** The console's own text for the vendor list, if it has one. */
    val text: String?
        get() = languagesHelper.getCustomTranslation(configurationRepository.appConfiguration.preferences.content.subTextVendors)

    val allVendorsText: String get() = languagesHelper.getTranslation("all_partners")

    val themeColor: Int get() = Color.parseColor(configurationRepository.appConfiguration.theme.color)

    var selectedVendor: Vendor? = null
        private set
    var selectedVendorConsentState: Int = STATE_UNSET
        private set

    /** The bulk switch is only worth showing for more than one vendor. */
    fun shouldHandleAllVendorsState(): Boolean = allRequiredVendors.size > 1

    /** Vendors with essential purposes only need no switch. */
    fun shouldHandleState(vendor: Vendor): Boolean = vendor.id !in vendorRepository.getVendorIDsWithEssentialPurposesOnly()

    fun getVendorSwitchStatus(vendor: Vendor): Int = when (vendor) {
        in userChoicesInfoProvider.enabledConsentVendors -> STATE_ENABLED
        in userChoicesInfoProvider.disabledConsentVendors -> STATE_DISABLED
        else -> STATE_UNSET
    }

    fun allVendorsEnabled(): Boolean = handledVendors().all { getVendorSwitchStatus(it) == STATE_ENABLED }

    fun allVendorsDisabled(): Boolean = handledVendors().all { getVendorSwitchStatus(it) == STATE_DISABLED }

    fun updateAllVendors(state: Int) {
        handledVendors().forEach { onGlobalVendorSwitchChanged(it, state) }
    }

    /** Consent and legitimate interest follow the vendor's one switch. */
    fun onGlobalVendorSwitchChanged(vendor: Vendor, state: Int) {
        when (state) {
            STATE_DISABLED -> {
                userChoicesInfoProvider.disableConsentVendor(vendor)
                userChoicesInfoProvider.disableLegIntVendor(vendor)
            }
            STATE_ENABLED -> {
                userChoicesInfoProvider.enableConsentVendor(vendor)
                userChoicesInfoProvider.enableLegIntVendor(vendor)
            }
            else -> userChoicesInfoProvider.unsetConsentVendor(vendor)
        }
    }

    // The SDK reports these taps to its events API, which can't be had.
    fun onBulkVendorSwitchWasToggled(state: Int) = Unit

    fun onVendorSwitchWasToggled() = Unit

    fun setSelectedVendor(vendor: Vendor) {
        selectedVendor = vendor
    }

    /** Remembers the vendor's state when its detail opens. */
    fun initializeSelectedVendorStates(vendor: Vendor) {
        selectedVendorConsentState = getVendorSwitchStatus(vendor)
    }

    /** The vendor's name, followed by the IAB tag image for IAB vendors. */
    fun getVendorNameWithTag(context: Context, vendor: Vendor, margin: Bitmap, tag: Bitmap): CharSequence {
        if (vendor.iabId == null) return vendor.name
        return SpannableStringBuilder(vendor.name).apply {
            appendImage(context, margin)
            appendImage(context, tag)
        }
    }

    private fun SpannableStringBuilder.appendImage(context: Context, bitmap: Bitmap) {
        val start = length
        append(" ")
        setSpan(ImageSpan(context, bitmap), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun handledVendors() = allRequiredVendors.filter { shouldHandleState(it) }

    companion object {
        const val STATE_DISABLED = 0
        const val STATE_UNSET = 1
        const val STATE_ENABLED = 2
    }
}

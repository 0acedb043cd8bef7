// Stand-in for the Didomi SDK's vendor store (io.didomi.sdk.VendorRepository): the purposes of the
// SDK configuration and the vendors the app configuration lists, with the lookups the in-tree code calls.
package io.didomi.sdk

import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.LanguagesHelper

class VendorRepository(
    private val configurationRepository: ConfigurationRepository,
    private val languagesHelper: LanguagesHelper
) {
    private val purposes: Map<String, Purpose> by lazy {
        configurationRepository.sdkConfiguration.purposes.associateBy { it.id }
    }
    /**
     * Only the app configuration's custom vendors are held; the real store also adds the IAB
     * vendors the configuration enables.
     */
    private val vendors: Map<String, Vendor> by lazy {
        configurationRepository.appConfiguration.app.vendors.custom.associateBy { it.id }
    }
    private val essentialPurposeIds: Set<String>
        get() = configurationRepository.appConfiguration.app.essentialPurposes.toSet()

    fun getPurposes(): Collection<Purpose> = purposes.values

    fun getVendors(): Collection<Vendor> = vendors.values

    fun getPurpose(id: String?): Purpose? = purposes[id]

    /** IAB vendors may be named by their IAB id too. */
    fun getVendor(id: String?): Vendor? = vendors[id] ?: vendors.values.firstOrNull { it.iabId != null && it.iabId == id }

    /** The purposes some vendor asks consent or legitimate interest for. */
    fun getRequiredPurposeIds(): Set<String> =
        vendors.values.flatMap { it.purposeIds + it.legIntPurposeIds }.filter { purposes.containsKey(it) }.toSet()

    fun getRequiredVendorConsentIds(): Set<String> =
        vendors.values.filter { it.purposeIds.isNotEmpty() }.map { it.id }.toSet()

    fun getRequiredVendorLegIntIds(): Set<String> =
        vendors.values.filter { it.legIntPurposeIds.isNotEmpty() }.map { it.id }.toSet()

    /** Vendors whose every purpose is essential need no choice from the user. */
    fun getVendorIDsWithEssentialPurposesOnly(): Set<String> {
        val essential = essentialPurposeIds
        return vendors.values.filter { vendor ->
            val all = vendor.purposeIds + vendor.legIntPurposeIds
            all.isNotEmpty() && essential.containsAll(all)
        }.map { it.id }.toSet()
    }
}

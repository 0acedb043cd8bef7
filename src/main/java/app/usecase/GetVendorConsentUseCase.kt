/*
 * Returns the vendor consent statuses, or an empty map when the repository call throws.
 */
package app.usecase

import consent.ConsentRepository

class GetVendorConsentUseCase(
    private val vendorConsentStateRepository: ConsentRepository,
) {
    fun getVendorConsents() = runCatching {
        vendorConsentStateRepository.getVendorStatuses()
    }.getOrDefault(emptyMap())
}

package app.usecase

import app.repository.VendorConsentStateRepository

class GetVendorConsentUseCase(
    private val vendorConsentStateRepository: VendorConsentStateRepository,
) {
    /**
     * Any failure reading consents falls back to an empty map, so callers always get a map.
     */
    fun getVendorConsents() = runCatching {
        vendorConsentStateRepository.getVendorConsents()
    }.getOrDefault(emptyMap())
}

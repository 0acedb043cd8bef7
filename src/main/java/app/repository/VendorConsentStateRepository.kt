/*
 * Looks up one vendor's consent by id, as a nullable Boolean.
 */
package app.repository

interface VendorConsentStateRepository {
    fun getVendorConsent(vendorId: String): Boolean?
}

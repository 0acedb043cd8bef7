/*
 * Bridges the consent library's repository to the app's vendor, purpose and flow consent
 * interfaces. Lookups are forwarded directly. A null result means no recorded answer, except in
 * isPurposeAllowed, which treats null as not allowed.
 */
package app.content

import consent.ConsentRepository
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository.PurposeConsentStateRepository
import app.repository.VendorConsentStateRepository
import app.repository.VendorConsentFlowRepository

class VendorConsentRepository(
    private val consentProvider: ConsentRepository,
) : VendorConsentStateRepository,
    VendorConsentFlowRepository,
    PurposeConsentStateRepository {
    override suspend fun getPurposeConsent(purposeId: String): Boolean? =
        consentProvider.isPurposeEnabled(purposeId)

    override fun getVendorConsent(vendorId: String): Boolean? = consentProvider.isVendorEnabled(vendorId)
    override fun isPurposeAllowed(purposeId: String): Boolean = consentProvider.isPurposeEnabled(purposeId) ?: false

    override fun consentFlow(): Flow<StateUpdate> {
        // The payload of each change notification is discarded and replaced by a fresh read of all
        // vendor statuses, so each emission reflects the state at the time of mapping.
        return consentProvider.observeConsentChanges()
            .map {
                StateUpdate.VendorConsent(
                    consentProvider.getVendorStatuses()
                )
            }
    }

    override fun getConsentMap(): Map<String, Any>? =
        consentProvider.getVendorStatuses()
}

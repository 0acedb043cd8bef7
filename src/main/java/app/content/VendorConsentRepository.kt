package app.content

import consent.ConsentProvider
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository.PurposeConsentStateRepository
import app.repository.VendorConsentStateRepository
import app.repository.VendorConsentFlowRepository

class VendorConsentRepository(
    private val consentProvider: ConsentProvider,
) : VendorConsentStateRepository,
    VendorConsentFlowRepository,
    PurposeConsentStateRepository {
    /**
     * Null means the provider has no consent value for this purpose.
     */
    override suspend fun getPurposeConsent(purposeId: String): Boolean? =
        consentProvider.getPurposeConsent(purposeId)

    override fun getVendorConsent(vendorId: String): Boolean? = consentProvider.getVendorConsent(vendorId)
    /**
     * A null answer from the provider counts as not allowed.
     */
    override fun isPurposeAllowed(purposeId: String): Boolean = consentProvider.isPurposeAllowed(purposeId) ?: false

    override fun consentFlow(): Flow<StateUpdate> {
        return consentProvider.consentFlow()
            .map {
                // The emitted value is ignored. The full consent map is read again at each
                // emission, so subscribers always get the current map, which may be null.
                StateUpdate.VendorConsent(
                    consentProvider.getConsentMap()
                )
            }
    }

    override fun getConsentMap(): Map<String, Any>? =
        consentProvider.getConsentMap()
}

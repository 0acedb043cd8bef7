/*
 * Wraps the consent platform's vendor and purpose queries. Nullable results allow a third outcome
 * besides true and false, and observeConsentChanges emits one String per change.
 */
package consent

import kotlinx.coroutines.flow.Flow

/**
 * Reads and changes the user's consent for vendors and purposes.
 */
interface ConsentRepository {
    suspend fun enableVendor(vendorId: String): Boolean

    fun isVendorEnabled(vendorId: String): Boolean?

    fun isPurposeEnabled(purposeId: String): Boolean?

    fun getConsentString(): String?

    suspend fun shouldCollectConsent(): Boolean?

    fun observeConsentChanges(): Flow<String>

    fun getVendorStatuses(): Map<String, Boolean>
}

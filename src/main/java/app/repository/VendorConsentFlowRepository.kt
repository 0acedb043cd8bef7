/*
 * Gives consent updates as a flow, plus the current consent map, which may be null.
 */
package app.repository

import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow

interface VendorConsentFlowRepository {
    fun consentFlow(): Flow<StateUpdate>

    fun getConsentMap(): Map<String, Any>?
}

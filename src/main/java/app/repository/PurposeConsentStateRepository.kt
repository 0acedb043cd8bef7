/*
 * Consent per purpose id, as a suspending nullable read and a synchronous Boolean check.
 */
package app.repository

interface PurposeConsentStateRepository {
    suspend fun getPurposeConsent(purposeId: String): Boolean?

    fun isPurposeAllowed(purposeId: String): Boolean
}

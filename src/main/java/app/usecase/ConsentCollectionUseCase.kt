package app.usecase

import yf.ConsentCollectionRepository

/**
 * Use case for managing consent collection status.
 */
class ConsentCollectionUseCase(
    private val consentCollectionRepository: ConsentCollectionRepository,
) {
    /**
     * Checks if the user has given their consent.
     *
     * @return true if the user has given their consent, false otherwise or on failure.
     */
    suspend fun hasConsentCollected(): Boolean =
        runCatching { consentCollectionRepository.hasConsent() }
            .getOrNull() ?: false
}

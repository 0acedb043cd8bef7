package app.usecase

import consent.ConsentRepository

/**
 * Use case for managing consent collection status.
 */
class ConsentCollectionUseCase(
    private val consentCollectionRepository: ConsentRepository,
) {
    /**
     * Checks if the consent still has to be collected from the user.
     *
     * @return true if the consent has to be collected, false otherwise or on failure.
     */
    suspend fun hasConsentCollected(): Boolean =
        runCatching { consentCollectionRepository.shouldCollectConsent() }
            .getOrNull() ?: false
}

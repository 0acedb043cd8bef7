/*
 * Reports the repository's enableVendor outcome for a client uid as a Result, capturing any thrown
 * exception.
 */
package app.usecase

import consent.ConsentRepository

class ConsentUseCase(
    private val consentRepository: ConsentRepository,
) {
    suspend fun isConsentGiven(consentClientUid: String): Result<Boolean> =
        runCatching { consentRepository.enableVendor(consentClientUid) }
}

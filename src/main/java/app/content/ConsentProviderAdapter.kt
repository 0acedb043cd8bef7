/*
 * Forwards each getConsent call unchanged to the consent provider to satisfy ConsentRepository.
 */
package app.content

import consent.ConsentProvider
import app.repository.ConsentRepository

class ConsentProviderAdapter(
    private val consentProvider: ConsentProvider,
) : ConsentRepository {
    override suspend fun getConsent() =
        consentProvider.getConsent()
}

/*
 * Writes the given string into preferences as is and returns whatever the repository setter
 * returns; no parsing or validation happens here.
 */
package rh

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/**
 * Keeps the deferred deeplink the attribution SDK hands over, for
 * [com.talviren.domain.personalization.usecase.GetDeferredDeeplinkUriUseCase] to read.
 */
class SetDeferredDeeplinkUriUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(uri: String) = preferencesRepository.setTrackerDeferredDeeplink(uri)
}

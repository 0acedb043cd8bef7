/*
 * Streams the stored deferred deeplink, then clears it and the wait flag once collection ends.
 */
package com.talviren.domain.personalization.usecase

import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.utils.extension.empty
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class GetDeferredDeeplinkUriUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * catch swallows upstream errors, so collectors see a normal end; onCompletion also runs on
     * cancellation.
     */
    operator fun invoke(): Flow<String?> = preferencesRepository.trackerDeferredDeeplinkAsFlow
        .catch { resetDeferredDeeplink() }
        .onCompletion { resetDeferredDeeplink() }

    private fun resetDeferredDeeplink() {
        preferencesRepository.setTrackerDeferredDeeplink(String.empty())
        preferencesRepository.setNeedToWaitForDeferredDeeplink(false)
    }
}

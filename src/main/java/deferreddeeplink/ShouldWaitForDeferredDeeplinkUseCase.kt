/*
 * Reads a stored flag from PreferencesRepository on every call, so the answer follows whatever
 * last wrote it.
 */
package deferreddeeplink

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/** Whether the start still waits for the deferred deep link the install referrer may bring. */
class ShouldWaitForDeferredDeeplinkUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(): Boolean = preferencesRepository.isWaitingForDeferredDeeplink()
}

/*
 * Reads the completion flag straight from the preferences repository on every call, and nothing is
 * cached here.
 */
package usecases

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/** Whether the user has been through the onboarding. */
class IsOnboardedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(): Boolean = preferencesRepository.isOnboardingCompleted()
}

/*
 * Records that onboarding is complete; invoking it only delegates to setOnboardingCompleted on the
 * preferences repository.
 */
package onboardingusecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/** Marks the onboarding as done. */
class SetOnboardingHasBeenShownUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke() = preferencesRepository.setOnboardingCompleted()
}

package onboarding

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/** Whether the onboarding has been done (see onboardingusecase.SetOnboardingHasBeenShownUseCase). */
class GetOnboardingHasBeenShownUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(): Boolean = preferencesRepository.isOnboardingCompleted()
}

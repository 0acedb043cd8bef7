/*
 * Builds the ordered list of onboarding screens by asking three injected suspend checks; each
 * screen whose condition fails becomes null and is dropped, so the result may be empty.
 */
package com.talviren.domain.onboarding.usecase

import com.talviren.domain.onboarding.model.OnboardingScreen
import javax.inject.Inject
import notification.IsSubjectToNotificationActivationUseCase
import usecases.IsOnboardedUseCase

class GetOnboardingScreensUseCase @Inject constructor(
  private val getOnboardingHasBeenShownUseCase: IsOnboardedUseCase,
  private val isSubjectToNotificationActivationUseCase: IsSubjectToNotificationActivationUseCase,
  private val getShouldShowBatteryOptimizationUseCase: GetShouldShowBatteryOptimizationUseCase,
) {
  suspend operator fun invoke(): List<OnboardingScreen> {
    // Notifications needs both a not-yet-onboarded state and a passing notification check, while
    // the battery screen depends on its own check alone.
    return listOfNotNull(
      OnboardingScreen.Catalog.takeUnless { getOnboardingHasBeenShownUseCase() },
      OnboardingScreen.Notifications
        .takeUnless { getOnboardingHasBeenShownUseCase() }
        .takeIf { isSubjectToNotificationActivationUseCase() },
      OnboardingScreen.IgnoreBatteryOptimization.takeIf { getShouldShowBatteryOptimizationUseCase() },
    )
  }
}

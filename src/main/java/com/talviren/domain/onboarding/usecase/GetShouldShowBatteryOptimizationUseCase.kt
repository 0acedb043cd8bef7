package com.talviren.domain.onboarding.usecase

import com.talviren.domain.preferences.PreferencesRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import clock.Clock
import usecase.GetUserIgnoreBatteryOptimizationUseCase

class GetShouldShowBatteryOptimizationUseCase @Inject constructor(
  private val getUserIgnoreBatteryOptimizationUseCase: GetUserIgnoreBatteryOptimizationUseCase,
  private val preferencesRepository: PreferencesRepository,
  private val clockRepository: Clock,
) {
  /**
   * Any exception from the repositories or clock yields false, so the screen is then not shown.
   */
  suspend operator fun invoke() = runCatching {
    // Order matters: the date check decides first, then incomplete onboarding forces true before
    // the system setting is asked.
    when {
      !isDismissalRecorded() -> false
      !preferencesRepository.isOnboardingCompleted() -> true
      else -> !getUserIgnoreBatteryOptimizationUseCase.execute()
    }
  }.getOrDefault(false)

  private fun isDismissalRecorded(): Boolean {
    return isDismissalExpired(preferencesRepository.getIgnoringBatteryOptimizationReminderDate())
  }

  /**
   * True only when the stored epoch value lies strictly before the current clock time.
   */
  private fun isDismissalExpired(dismissalDate: Long): Boolean {
    // The date is stored in epoch seconds.
    return TimeUnit.SECONDS.toMillis(dismissalDate) < clockRepository.currentTimeMillis()
  }
}

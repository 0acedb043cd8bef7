package com.talviren.domain.onboarding.usecase

import com.talviren.domain.preferences.PreferencesRepository
import time.ListeningHistorySyncTime
import javax.inject.Inject
import com.talviren.domain.userprofile.UserProfileRepository
import clock.ClockRepository

class GetShouldShowBatteryOptimizationUseCase @Inject constructor(
  private val userProfileRepository: UserProfileRepository,
  private val preferencesRepository: PreferencesRepository,
  private val clockRepository: ClockRepository,
) {
  /**
   * Any exception from the repositories or clock yields false, so the screen is then not shown.
   */
  suspend operator fun invoke() = runCatching {
    // Order matters: the date check decides first, then incomplete onboarding forces true before
    // the profile is asked.
    when {
      !isDismissalRecorded() -> false
      !preferencesRepository.isOnboardingCompleted() -> true
      else -> userProfileRepository.shouldShowBatteryOptimization()
    }
  }.getOrDefault(false)

  private fun isDismissalRecorded(): Boolean {
    return isDismissalExpired(preferencesRepository.getIgnoringBatteryOptimizationReminderDate())
  }

  /**
   * True only when the stored epoch value lies strictly before the current clock time.
   */
  private fun isDismissalExpired(dismissalDate: Long): Boolean {
    val dismissalDateTime = ListeningHistorySyncTime.fromEpoch(dismissalDate)
    return dismissalDateTime < clockRepository.now()
  }
}

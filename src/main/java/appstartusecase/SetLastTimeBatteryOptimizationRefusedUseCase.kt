/*
 * An injected wrapper whose invoke delegates straight to the preferences repository. It takes no
 * arguments, so the repository alone decides which reminder date is stored.
 */
package appstartusecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/**
 * Records that the battery-optimization page was answered, so it is not asked again before the
 * reminder date.
 */
class SetLastTimeBatteryOptimizationRefusedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke() = preferencesRepository.setIgnoringBatteryOptimizationReminderDate()
}

/*
 * Passes the stored theme through as a flow, unchanged.
 */
package com.talviren.domain.settings.usecase

import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.settings.model.UserPreferenceEntity.Theme
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Observes the display theme chosen in the settings. */
class ObserveThemeUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * Each emission is one of the Theme objects System, Light or Dark, as the repository gives it.
     */
    operator fun invoke(): Flow<Theme> = preferencesRepository.getThemeAsFlow()
}

/*
 * Passes the stored autoplay order through as a flow, unchanged.
 */
package com.talviren.domain.settings.usecase

import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Observes the autoplay order chosen in the settings. */
class ObserveAutoplayOrderUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * Values come straight from the repository's flow, one of the three AutoplayOrder objects per
     * emission.
     */
    operator fun invoke(): Flow<AutoplayOrder> = preferencesRepository.getSettingsAutoplayOrderAsFlow()
}

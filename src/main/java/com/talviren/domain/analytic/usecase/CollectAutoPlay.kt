package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Auto play changed
 */
internal suspend fun TrackUserPropertiesUseCase.collectAutoPlay(scope: CoroutineScope) {
    preferencesRepository.getSettingsAutoplayOrderAsFlow().collect {
        // Only the order's stored name is sent, on every emission without filtering repeats.
        trackUserProperty(UserProperty.AutoPlayState(autoPlayStateName(it)))
    }
}

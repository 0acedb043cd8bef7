package com.talviren.domain.analytic.usecase

import kotlinx.coroutines.CoroutineScope

/**
 * Auto play changed
 */
internal suspend fun TrackUserPropertiesUseCase.collectAutoPlay(scope: CoroutineScope) {
    preferencesRepository.observeOrder().collect {
        // Only the wrapped value is sent, on every emission without filtering repeats.
        track(UserProperty.AutoPlayState(it.value))
    }
}

/*
 * Tracks a notification count rebuilt from three flows whenever any one of them emits.
 */
package com.talviren.domain.analytic.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty

internal suspend fun TrackUserPropertiesUseCase.collectNotificationsEnabled(scope: CoroutineScope) {
    // Tracking starts only after each flow emits once; (true, 5, true) gives 5, but any false
    // gives 0.
    combine(
        notificationsRepository.observeEnabled(),
        userProfileRepository.observeLevel(),
        preferencesRepository.observeFlag(),
    ) { enabled, followed, saved ->
        track(UserProperty.NotificationsNewReleasesEnabledCount(if (!enabled || !saved) 0 else followed))
    }.collect()
}

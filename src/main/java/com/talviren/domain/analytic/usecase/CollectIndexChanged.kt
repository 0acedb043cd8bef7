/*
 * Tracks the enabled alarm count as a user property on each emission; the call suspends until the
 * flow completes.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty
import kotlinx.coroutines.CoroutineScope

internal suspend fun TrackUserPropertiesUseCase.collectIndexChanged(scope: CoroutineScope) {
    alarmRepository.getEnabledAlarmsCountFlow().collect {
        trackUserProperty(UserProperty.EnabledAlarmsCount(it))
    }
}

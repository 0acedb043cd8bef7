package com.talviren.domain.analytic.usecase

import kotlinx.coroutines.CoroutineScope

internal suspend fun TrackUserPropertiesUseCase.collectIndexChanged(scope: CoroutineScope) {
    // Every emitted value is tracked, repeats included; suspends until the flow ends.
    indexRepository.observeIndex().collect {
        track(UserProperty.EnabledAlarmsCount(it))
    }
}

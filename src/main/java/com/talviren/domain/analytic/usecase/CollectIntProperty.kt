/*
 * Feeds each enabled alarm count emission to an IntPropertyCollector built around this use case.
 */
package com.talviren.domain.analytic.usecase

import kotlinx.coroutines.CoroutineScope

internal suspend fun TrackUserPropertiesUseCase.collectIntProperty(scope: CoroutineScope) {
    alarmRepository.getEnabledAlarmsCountFlow().collect(IntPropertyCollector(this))
}

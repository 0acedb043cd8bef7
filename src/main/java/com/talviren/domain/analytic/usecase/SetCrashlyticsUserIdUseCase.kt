package com.talviren.domain.analytic.usecase

import com.talviren.core.device.DeviceRepository
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.buildEvent
import com.talviren.analytics.reporter.crashlytics.crashlyticsEvent
import javax.inject.Inject

class SetCrashlyticsUserIdUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val deviceRepository: DeviceRepository,
) {
    /**
     * Tags crash reports with the device user id from DeviceRepository, so calling it again after
     * that id changes re-tags later reports.
     */
    fun setUserId() {
        analyticManager.dispatch(
            buildEvent {
                crashlyticsEvent {
                    userId(deviceRepository.userId())
                }
            },
        )
    }
}

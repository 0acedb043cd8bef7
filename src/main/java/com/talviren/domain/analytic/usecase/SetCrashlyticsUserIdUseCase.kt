package com.talviren.domain.analytic.usecase

import app.repository.GetDeviceIdRepository
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.crashlytics.dsl.crashlytics
import javax.inject.Inject

class SetCrashlyticsUserIdUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val deviceRepository: GetDeviceIdRepository,
) {
    /**
     * Tags crash reports with the device id from GetDeviceIdRepository, so calling it again after
     * that id changes re-tags later reports.
     */
    fun setUserId() {
        analyticManager.dispatch(
            analytic {
                crashlytics {
                    userId(deviceRepository.getDeviceId())
                }
            },
        )
    }
}

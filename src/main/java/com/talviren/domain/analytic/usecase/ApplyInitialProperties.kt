/*
 * Amplitude block that writes the initial user properties in one pass: the installation id first,
 * then opt-in, background and home-page values read from the shared TrackUserPropertiesUseCase,
 * and the reading order. Each property has its own builder class, so adding one means a new class
 * and a line here.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.userprofile.model.ConsumeType

internal class ApplyInitialProperties(
    private val batchInstallationId: String?,
    private val useCase: TrackUserPropertiesUseCase,
    private val readingOrder: String?,
    private val consumeType: ConsumeType?,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        // A non-null id is set as a property; a null id reaches the elvis branch, which unsets the
        // property instead.
        batchInstallationId
            ?.let {
                amplitude.userProperty(ApplyBatchInstallationId(it))
            }
            ?: apply {
                amplitude.unsetUserProperty(ClearBatchInstallationId)
            }

        amplitude.userProperty(ApplyCrashlyticsId(useCase))
        amplitude.userProperty(SetPushNotificationOptinProperty(useCase))
        amplitude.userProperty(SetPushSelectionOptinProperty(useCase))
        amplitude.userProperty(SetPushUpdateOptinProperty(useCase))
        amplitude.userProperty(SetNewEpisodesOptinProperty(useCase))
        amplitude.userProperty(SetBackgroundAuthProperty(useCase))
        amplitude.userProperty(SetReadingOrderProperty(readingOrder))
        amplitude.userProperty(ApplyHomePage(useCase, consumeType))
    }
}

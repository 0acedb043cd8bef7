package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.formatter.TextFormatter

/**
 * Reports the push opt-in flag as push_notification_optin, formatted by TextFormatter like the
 * other opt-in properties.
 */
internal class SetPushNotificationOptinProperty(
    private val useCase: TrackUserPropertiesUseCase,
) : (PropertyBuilder) -> Unit {
    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("push_notification_optin")
        propertyBuilder.value(
            TextFormatter.convert(
                value = useCase.pushSettings.isPushOptedIn,
            ),
        )
    }
}

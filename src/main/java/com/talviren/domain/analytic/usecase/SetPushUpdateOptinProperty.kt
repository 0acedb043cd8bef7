package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.formatter.TextFormatter

/**
 * Reports the update opt-in from notificationSettings, formatted by TextFormatter like the
 * other opt-in properties.
 */
internal class SetPushUpdateOptinProperty(
    private val useCase: TrackUserPropertiesUseCase,
) : (PropertyBuilder) -> Unit {
    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("push_notification_update_optin")
        propertyBuilder.value(
            TextFormatter.convert(
                value = useCase.notificationSettings.isUpdateOptin,
            ),
        )
    }
}

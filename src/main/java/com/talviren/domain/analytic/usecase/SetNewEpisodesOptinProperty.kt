/*
 * Reports the new-episodes push opt-in, formatted by TextFormatter like the other opt-in flags.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.formatter.TextFormatter

internal class SetNewEpisodesOptinProperty(
    private val useCase: TrackUserPropertiesUseCase,
) : (PropertyBuilder) -> Unit {
    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("push_notification_nouveaux_episodes_optin")
        // True only if episodeSettings.isEnabled and the new-episodes opt-in both hold; either one
        // false reports false.
        propertyBuilder.value(
            TextFormatter.convert(
                value = useCase.episodeSettings.isEnabled && useCase.notificationSettings.isNewEpisodesOptin,
            ),
        )
    }
}

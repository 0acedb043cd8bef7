/*
 * Reads two boolean preferences, sends them in one analytics dispatch to both batch and amplitude,
 * then sets the tracking push-notification flag from them. Nothing is cached, so each call
 * reflects the repository's current values.
 */
package com.talviren.domain.settings.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.tracker.TrackingRepository
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.analytic.formatter.TextFormatter
import javax.inject.Inject

/**
 * UseCase that syncs the status of the two main notification preferences to analytics and tracking.
 */
class SettingsSyncNotificationActivationUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val trackingRepository: TrackingRepository,
    private val analyticManager: AnalyticManager,
) {

    operator fun invoke() {
        val defaultPreference = preferencesRepository.isDefaultPreferenceEnabled()
        val defaultFlag = preferencesRepository.isDefaultFlagEnabled()

        // A single dispatch carries both the batch and amplitude blocks, each reporting the same
        // two values under its own keys.
        analyticManager.dispatch(
            analytic {
                batch {
                    booleanAttribute {
                        name = "is_selection_push_optin"
                        value = defaultPreference
                    }
                    booleanAttribute {
                        name = "is_updates_push_optin"
                        value = defaultFlag
                    }
                }
                // Unlike the batch attributes, amplitude receives the values after
                // TextFormatter.convert rather than as raw booleans.
                amplitude {
                    setUserProperty {
                        name = "push_notification_selection_optin"
                        value = TextFormatter.convert(defaultPreference)
                    }
                    setUserProperty {
                        name = "push_notification_update_optin"
                        value = TextFormatter.convert(defaultFlag)
                    }
                }
            },
        )
        // Push is reported enabled if either preference is on, e.g. true and false gives true;
        // only both false gives false.
        trackingRepository.setPushNotificationsEnabled(defaultPreference || defaultFlag)
    }
}

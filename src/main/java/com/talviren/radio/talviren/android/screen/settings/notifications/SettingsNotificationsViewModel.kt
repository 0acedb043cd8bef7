/*
 * Backs a notification settings screen with two LiveData streams and a one-shot event. Each stream
 * runs its use case flow inside a liveData builder, so it collects only while observed.
 * New-releases preference results become a ToggleState with a localized subtitle. The stored
 * notification flag is combined with the system-level switch. onScreenDisplayed records an
 * analytics view and, if the system has notifications turned off, posts false to event.
 */
package com.talviren.radio.talviren.android.screen.settings.notifications

import androidx.lifecycle.liveData
import androidx.core.app.NotificationManagerCompat
import com.talviren.domain.analytic.usecase.TrackSettingsNotificationsUseCase
import com.talviren.domain.settings.usecase.GetNotificationsNewReleasesPreferenceUseCase
import com.talviren.domain.settings.usecase.GetNotificationsNewReleasesPreferenceUseCase.NewReleasesPreferenceResult
import com.talviren.domain.settings.usecase.SettingsSyncNotificationActivationUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import com.talviren.domain.notification.ObserveNotificationSettings

class SettingsNotificationsViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any, SettingsNotificationsViewModel.Dependencies>(provider) {

    class Dependencies @Inject constructor(
        val settingsSyncNotificationActivation: SettingsSyncNotificationActivationUseCase,
        val getNotificationsNewReleasesPreference: GetNotificationsNewReleasesPreferenceUseCase,
        val observeNotificationSettings: ObserveNotificationSettings,
        val trackSettingsNotifications: TrackSettingsNotificationsUseCase
    )

    /**
     * Maps each preference result to a ToggleState and emits it, so every upstream emission
     * produces exactly one UI state.
     */
    val notificationsNewReleasesPreferenceLiveData = liveData {
        dependencies.getNotificationsNewReleasesPreference().collect { newReleasesPreference ->
            val toggleState = when (newReleasesPreference) {
                is NewReleasesPreferenceResult.Available -> ToggleState.Available(
                    isActivated = newReleasesPreference.isMainToggleActivated,
                    label = if (newReleasesPreference.isMainToggleActivated) {
                        // showsCount is passed twice: once to choose the plural form and once as
                        // the format argument, so for example 1 and 3 may use different wording,
                        // each with its count inserted.
                        context.resources.getQuantityString(
                            R.plurals.settings_notifications_new_releases_enabled_subtitle,
                            newReleasesPreference.showsCount,
                            newReleasesPreference.showsCount
                        )
                    } else {
                        context.getString(R.string.settings_notifications_new_releases_disabled_subtitle)
                    }
                )
                is NewReleasesPreferenceResult.Unavailable -> {
                    ToggleState.Unavailable
                }
            }
            emit(toggleState)
        }
    }

    val notificationsEnabledLiveData = liveData {
        // The system check runs only when this flow emits, so changing the system setting alone
        // does not produce a new value.
        dependencies.observeNotificationSettings()
            .map { it && !areNotificationsDisabled() }
            .collect { notificationsEnabled ->
                emit(notificationsEnabled)
            }
    }

    val event = MutableLiveEvent<Boolean>()

    fun syncNotificationActivation() {
        dependencies.settingsSyncNotificationActivation()
    }

    fun onScreenDisplayed() {
        trackViewScreen()

        // The event is posted only in the disabled case; when notifications are enabled, nothing
        // is sent.
        if (areNotificationsDisabled()) {
            event.post(false)
        }
    }

    private fun areNotificationsDisabled(): Boolean {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    private fun trackViewScreen() {
        launchOnDefault {
            dependencies.trackSettingsNotifications(TrackSettingsNotificationsUseCase.ScreenAnalytic.NotificationsScreen)
        }
    }

    sealed class ToggleState {
        data class Available(val isActivated: Boolean, val label: String) : ToggleState()
        /**
         * Carries no label, so observers must handle this case apart from Available.
         */
        object Unavailable : ToggleState()
    }
}

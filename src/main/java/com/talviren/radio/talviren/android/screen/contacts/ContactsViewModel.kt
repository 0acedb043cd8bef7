/*
 * Backs the help screen. It records battery-optimization analytics, reads whether the app ignores
 * battery optimization, and builds web-mail requests that it posts for the fragment to navigate
 * to. Two of the mails fill a message string resource with two fixed values and the device's
 * manufacturer, model and OS release. The third sends only a subject. The use cases arrive grouped
 * in BatteryOptimizationDependencies rather than as separate constructor parameters.
 */
package com.talviren.radio.talviren.android.screen.contacts

import android.os.Build
import com.talviren.domain.analytic.usecase.TrackBatteryOptimizationUseCase
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import javax.inject.Inject
import usecase.GetUserIgnoreBatteryOptimizationUseCase

class ContactsViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any?, ContactsViewModel.BatteryOptimizationDependencies>(provider) {

    /**
     * Carries each web-mail request to the fragment, which is the only place that navigates.
     */
    val navigationEvents = MutableLiveEvent<NavigationToActivity.NavigationToWebMail>()

    /**
     * Called just before the fragment launches the battery-optimization settings intent.
     */
    fun trackViewScreen() {
        launchOnDefault {
            dependencies.trackBatteryOptimizationUseCase(
                TrackBatteryOptimizationUseCase.BatteryOptimizationAnalytic.ScreenView(true)
            )
        }
    }

    /**
     * Runs the use case on the caller's thread and returns its answer unchanged.
     */
    fun isUserIgnoringBatteryOptimization(): Boolean {
        return dependencies.getUserIgnoreBatteryOptimization.execute()
    }

    /**
     * fromUserSettings is true only when the settings screen returned RESULT_OK.
     */
    fun onUserSetNoBatteryOptimization(fromUserSettings: Boolean) {
        launchOnDefault {
            dependencies.trackBatteryOptimizationUseCase(
                TrackBatteryOptimizationUseCase.BatteryOptimizationAnalytic.Result(fromUserSettings, true)
            )
        }
    }

    /**
     * The message resource must take five arguments in this order: the two fixed values, then the
     * manufacturer, model and OS release. The second argument of the request is always null here.
     */
    fun openMediatorWebMail() {
        navigationEvents.post(
            NavigationToActivity.NavigationToWebMail(
                "mediator@contact.example",
                null,
                applicationContext.getString(R.string.contacts_contact_mediator_email_subject),
                applicationContext.getString(
                    R.string.contacts_contact_mediator_email_message,
                    "8.46.0",
                    83624,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE
                )
            )
        )
    }

    /**
     * Same body arguments as the mediator mail, with a different recipient, subject and message
     * resource.
     */
    fun openImproveAppWebMail() {
        navigationEvents.post(
            NavigationToActivity.NavigationToWebMail(
                "support@contact.example",
                null,
                applicationContext.getString(R.string.contacts_improve_app_email_subject),
                applicationContext.getString(
                    R.string.contacts_improve_app_email_message,
                    "8.46.0",
                    83624,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE
                )
            )
        )
    }

    /**
     * Sends a subject only; the message body is null.
     */
    fun openInterruptionHelpWebMail() {
        navigationEvents.post(
            NavigationToActivity.NavigationToWebMail(
                "support@contact.example",
                null,
                applicationContext.getString(R.string.contacts_contact_interruption_help_email_subject),
                null
            )
        )
    }

    /**
     * Groups the two use cases read through dependencies, so the constructor takes only the
     * shared dependencies.
     */
    class BatteryOptimizationDependencies @Inject constructor(
        val getUserIgnoreBatteryOptimization: GetUserIgnoreBatteryOptimizationUseCase,
        val trackBatteryOptimizationUseCase: TrackBatteryOptimizationUseCase
    )
}

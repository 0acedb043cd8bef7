/*
 * Describes destinations that open an Android activity. Each subclass holds the arguments for one
 * screen, and callers pass a Context to createIntent to build the Intent. Most cases delegate to a
 * factory on the target activity, passing either single fields or the whole navigation object.
 * requestCode defaults to -1, and only the locale selection case lets callers set it. The show
 * screen case also registers its transition views in sharedElements as soon as it is constructed.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import android.content.Context
import android.content.Intent

import com.talviren.echoes.core.domain.utils.ExternalIntentUtils

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.radio.talviren.android.screen.account.CreateAccountActivity
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity
import com.talviren.radio.talviren.android.screen.main.MainActivity
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingActivity
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity
import com.talviren.radio.talviren.android.screen.show.ShowActivity
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.screen.sync.SyncActivity

import java.io.Serializable

/**
 * -1 is the default request code, and every subclass except NavigationLocaleSelect keeps it.
 */
sealed class NavigationToActivity(open val requestCode: Int = -1) : Navigation() {

    abstract fun createIntent(context: Context): Intent

    class NavigationToWebMail(
        private val emailAddress: String,
        private val cc: String?,
        private val subject: String?,
        private val message: String?,
    ) : NavigationToActivity() {

        override fun createIntent(context: Context): Intent {
            // The Context argument is not used here. The intent is built only from the mail
            // fields, and cc, subject and message may each be null.
            return ExternalIntentUtils.getOpenEmailAppIntent(
                emailAddress,
                cc,
                subject,
                message,
            )
        }
    }

    class NavigationToSimpleActivity(private val activityClass: Class<*>) : NavigationToActivity() {
        override fun createIntent(context: Context): Intent {
            // Builds an explicit intent with no extras, for screens that need no arguments.
            return Intent(context, activityClass)
        }
    }

    data class NavigationSetting(private val isNotificationsNewReleasesDestination: Boolean = false) : NavigationToActivity() {
        override fun createIntent(context: Context): Intent {
            return SettingsActivity.createIntent(context, isNotificationsNewReleasesDestination)
        }
    }

    data class NavigationSyncSong(private val isSync: Boolean = true) : NavigationToActivity() {
        override fun createIntent(context: Context): Intent {
            return SyncActivity.createIntent(context, isSync)
        }
    }

    data class NavigationAlarm(
        private val hours: Int? = null,
        private val minutes: Int? = null,
        private val days: List<Int>? = null,
    ) : NavigationToActivity() {
        override fun createIntent(context: Context): Intent {
            // The set-alarm intent is used only when all three values are present. If any one is
            // null, for example hours=7, minutes=30, days=null, the plain alarms intent is built
            // instead.
            return if (hours != null && minutes != null && days != null) {
                AlarmsActivity.createSetAlarmIntent(context, hours, minutes, days)
            } else {
                AlarmsActivity.createIntent(context)
            }
        }
    }

    data class NavigationOnboarding(
        val to: To,
    ) : NavigationToActivity() {
        override fun createIntent(context: Context): Intent {
            // Passes the whole object rather than single fields, so the activity factory reads
            // `to` from it.
            return OnboardingActivity.createIntent(context, this)
        }
    }

    data class NavigationMain(
        val initialMainNavigation: MainNavigation,
        val to: To? = null,
        val navigationAction: NavigationAction? = null,
    ) : NavigationToActivity() {

        override fun createIntent(context: Context): Intent {
            return MainActivity.newIntent(context, this).apply {
                // Assigning flags replaces any flags that MainActivity.newIntent already set.
                // NEW_TASK with CLEAR_TASK drops the existing task, so the main screen starts as
                // its root with no back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
        }

        /**
         * Optional follow-up action for the main screen. Because it is Serializable, an instance
         * can be stored in a Bundle or Intent extra.
         */
        sealed class NavigationAction : Serializable {
            data class DisplaySnackMessage(val messageResId: Int) : NavigationAction()
            data class OpenPlayer(val stationId: String) : NavigationAction()
        }
    }

    data class NavigationCreateAccount(
        private val sourceForTracking: TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource,
    ) : NavigationToActivity() {
        override fun createIntent(context: Context): Intent {
            return CreateAccountActivity.createIntent(context, sourceForTracking)
        }
    }

    /**
     * requestCode overrides the base property and is also passed to the base constructor, so both
     * give the same value. It is -1 when the caller does not set it.
     */
    data class NavigationLocaleSelect(val brandId: String, override val requestCode: Int = -1) : NavigationToActivity(requestCode) {
        override fun createIntent(context: Context): Intent {
            return LocaleSelectActivity.createIntent(context, this)
        }
    }

    /**
     * The show screen of the older activities; the show's transition views become the shared elements.
     */
    data class NavigationShowScreen(val navigationShowDto: NavigationShowDto) : NavigationToActivity() {
        init {
            // Runs at construction. A null transitionViews adds nothing, and if sharedElements is
            // null the views are dropped without any error.
            navigationShowDto.transitionViews?.let { sharedElements?.addAll(it) }
        }

        /**
         * The intent is built entirely from the DTO, so the transition views stored in
         * sharedElements are not part of it.
         */
        override fun createIntent(context: Context): Intent = ShowActivity.getStartIntent(context, navigationShowDto)
    }
}

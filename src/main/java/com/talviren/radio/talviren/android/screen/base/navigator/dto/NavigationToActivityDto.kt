/*
 * Turns each kind of activity navigation into an Intent. Every subclass implements createIntent,
 * mostly by calling the target activity's own factory with either its fields or the whole object.
 * The NavigationDto base makes these objects Serializable and lets them carry transition views.
 * requestCode defaults to -1, and every subclass declared here keeps that default.
 */
package com.talviren.radio.talviren.android.screen.base.navigator.dto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talviren.domain.splash.usecase.GetOnboardingTypeUseCase
import com.talviren.radio.talviren.android.screen.account.CreateAccountActivity
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity
import com.talviren.radio.talviren.android.screen.main.MainActivity
import com.talviren.radio.talviren.android.screen.main.model.HomeScreen
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingActivity
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity

import java.io.Serializable

import com.talviren.echoes.core.domain.utils.ExternalIntentUtils.getOpenEmailAppIntent

/**
 * Represents different Activity navigation possibilities on the Android platform.
 */
sealed class NavigationToActivityDto(open val requestCode: Int = -1) : NavigationDto() {

    /** Represents a default navigation to the given activity class. */
    class NavigationToSimpleActivityDto(private val activityClass: Class<out Activity>) : NavigationToActivityDto() {
        /**
         * An explicit intent for the given class, with no extras or flags added.
         */
        override fun createIntent(context: Context) = Intent(context, activityClass)
    }

    /** Represents a navigation to an email app. */
    class NavigationToWebMailDto(
        private val emailAddress: String,
        private val ccAdress: String?,
        private val subject: String?,
        private val preFilledMessage: String?,
    ) : NavigationToActivityDto() {
        /**
         * Built by ExternalIntentUtils from the address, the optional cc, the subject and the
         * message; the context is not passed on.
         */
        override fun createIntent(context: Context): Intent = getOpenEmailAppIntent(
            emailAddress,
            ccAdress,
            subject,
            preFilledMessage
        )
    }

    /** Represents a navigation to the [AlarmsActivity] */
    data class NavigationAlarmDto(
        val hours: Int? = null,
        val minutes: Int? = null,
        val days: List<Int>? = null,
    ) : NavigationToActivityDto() {
        override fun createIntent(context: Context): Intent = when {
            // The prefilled alarm is used only when all three fields are set. For example,
            // hours=7, minutes=30, days=null falls through to the plain intent, and the time is
            // dropped.
            hours != null && minutes != null && days != null -> AlarmsActivity.createIntent(context, hours, minutes, days)
            else -> AlarmsActivity.createIntent(context)
        }
    }

    /** Represents a navigation to the [MainActivity] */
    data class NavigationMainDto(
        val initialHomeScreen: HomeScreen,
        val to: To?,
        val navigationAction: NavigationAction?,
    ) : NavigationToActivityDto() {

        /**
         * These actions extend Serializable directly because NavigationAction is not itself a
         * NavigationDto.
         */
        sealed class NavigationAction() : Serializable {
            data class DisplaySnackMessage(val messageResId: Int) : NavigationAction()
            data class OpenPlayer(val stationId: String) : NavigationAction()
            data class MediaPlayFromSearch(val searchParams: Bundle?) : NavigationAction()
        }

        /**
         * Passes the whole object, so initialHomeScreen, to and navigationAction reach
         * MainActivity together.
         */
        override fun createIntent(context: Context): Intent = MainActivity.createIntent(
            context = context,
            navigation = this,
        ).apply {
            // Assigning flags replaces any flags the factory set. NEW_TASK together with
            // CLEAR_TASK clears the existing task, so MainActivity starts as its new root.
            // NO_ANIMATION suppresses the transition.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
    }

    /** Represents a navigation to the [OnboardingActivity] */
    data class NavigationOnboardingDto(
        val onboardingType: GetOnboardingTypeUseCase.OnboardingType,
        val to: To,
    ) : NavigationToActivityDto() {
        /**
         * The whole object is handed over, so the onboarding type and the follow-up destination
         * travel together.
         */
        override fun createIntent(context: Context): Intent = OnboardingActivity.createIntent(context, this)
    }

    /** Represents a navigation to the [LocaleSelectActivity] */
    data class NavigationLocaleSelectDto(
        val brandId: String,
    ) : NavigationToActivityDto() {
        /**
         * Hands over the whole object, so the brandId reaches the locale screen.
         */
        override fun createIntent(context: Context): Intent = LocaleSelectActivity.createIntent(context, this)
    }

    /** Represents a navigation to the [SettingsActivity] */
    data class NavigationSettingDto(
        val isNotificationsNewReleasesDestination: Boolean = false,
    ) : NavigationToActivityDto() {
        /**
         * Only the boolean is passed, and it decides whether settings opens on the new-releases
         * notification destination.
         */
        override fun createIntent(context: Context): Intent = SettingsActivity.createIntent(context, isNotificationsNewReleasesDestination)
    }

    data class NavigationCreateAccountDto(val to: To? = null) : NavigationToActivityDto() {
        /**
         * Only the context reaches the factory; the to field stays on this object and is not put
         * into the intent.
         */
        override fun createIntent(context: Context): Intent = CreateAccountActivity.createIntent(context)
    }

    /**
     * Returns the correct Intent to use the navigation in an Activity context.
     * @param context The context to build the Intent.
     */
    abstract fun createIntent(context: Context): Intent
}

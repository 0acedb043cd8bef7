/*
 * Supplies onboarding navigators whose only move is to open the home destination as a new
 * activity.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import android.content.Context
import android.content.Intent
import com.talviren.radio.talviren.android.screen.base.navigator.To
import javax.inject.Inject
import navigation.OnboardingNavigator

/**
 * Builds the onboarding's navigator. Home is the screen the onboarding was opened for ([To]); it
 * is started from the application context in a fresh task, which closes the onboarding.
 */
class OnboardingNavigatorFactory @Inject constructor(
    private val context: Context,
) {
    /**
     * Each call returns a new anonymous navigator that captures to; nothing runs until
     * navigateToHome is called.
     */
    fun create(to: To): OnboardingNavigator = object : OnboardingNavigator {
        override fun navigateToHome() {
            // The cast throws ClassCastException unless to is a To.ToActivity, so only activity
            // destinations can be passed to create.
            val intent = (to as To.ToActivity).navigation.createIntent(context)
            context.startActivity(
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
        }
    }
}

/*
 * Returns the activity's default ViewModel factory on each call, as an object usable wherever a
 * factory producer lambda is expected.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class OnboardingActivityDefaultFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}

/*
 * Returns the activity's ViewModelStore on each call, so ViewModels obtained through it are scoped
 * to that activity.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class OnboardingActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}

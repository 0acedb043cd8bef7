/*
 * Turns each navigation event from the view model into a true navigation flag, which the account
 * creation launcher receives through onboardingContent.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectNavigationEvents(
    viewModel: OnboardingAndroidViewModel,
    navigationRequested: MutableState<Boolean>,
) {
    viewModel.navigationEvents.collectLatest {
        navigationRequested.value = true
    }
}

/*
 * Shows each account result message as a snackbar; through collectLatest, a newer message cancels
 * the one still showing.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectAccountResults(
    viewModel: OnboardingAndroidViewModel,
    hostState: SnackbarHostState,
) {
    viewModel.accountResultFlow.collectLatest { message ->
        hostState.showSnackbar(message)
    }
}

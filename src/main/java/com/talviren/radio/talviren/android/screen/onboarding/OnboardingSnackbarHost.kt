/*
 * Places the given snackbar host state in a Material 3 SnackbarHost, used as the Scaffold's
 * snackbar slot.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
internal fun onboardingSnackbarHost(hostState: SnackbarHostState) {
    SnackbarHost(hostState = hostState)
}

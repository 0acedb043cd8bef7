/*
 * Builds the onboarding screen's Compose root around a Scaffold. A flag for starting account
 * creation and a snackbar host state are both remembered here. Each is handed to the activity
 * once, and the flag also goes to OnboardingContent, so the activity and the content read and
 * write the same state.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun OnboardingActivityContent(
    activity: OnboardingActivity,
) {
    val shouldLaunchCreateAccount = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, each effect starts once when the composable enters composition and does not
    // restart on recomposition.
    LaunchedEffect(Unit) {
        activity.launchCreateAccount(shouldLaunchCreateAccount)
    }

    LaunchedEffect(Unit) {
        activity.showSnackbar(snackbarHostState)
    }

    Scaffold(
        snackbarHost = { OnboardingSnackbarHost(snackbarHostState) },
        content = { innerPadding ->
            OnboardingContent(
                activity = activity,
                shouldLaunchCreateAccount = shouldLaunchCreateAccount,
                innerPadding = innerPadding,
            )
        },
    )
}

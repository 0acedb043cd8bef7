/*
 * Starts account creation from onboarding when the shared flag becomes true, and routes the
 * activity result back. A back-button result finishes the onboarding, and any other result code
 * goes to the state's error action. The flag is set back to false right after launching, so the
 * activity is not started again while the flag stays set.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.radio.talviren.android.screen.account.CreateAccountActivity
import com.talviren.radio.talviren.android.screen.account.RESULT_BACK_BUTTON
import uistate.OnboardingUiState

@Composable
fun OnboardingCreateAccountLauncher(
    onboardingUiModel: OnboardingUiState.AccountCreation,
    shouldLaunchCreateAccount: MutableState<Boolean>,
    finishActivity: () -> Unit,
) {
    val context: Context = LocalContext.current
    // Every result code other than RESULT_BACK_BUTTON, including a cancelled activity, is reported
    // through onError.
    val createAccountLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // RESULT_BACK_BUTTON is the result code on which the onboarding gets closed
        if (result.resultCode == RESULT_BACK_BUTTON) {
            finishActivity()
        } else {
            onboardingUiModel.actions.onError(result.resultCode)
        }
    }
    // The effect restarts each time the flag value changes. Resetting the value to false at the
    // end restarts the effect once more, and that run does nothing.
    LaunchedEffect(shouldLaunchCreateAccount.value) {
        if (shouldLaunchCreateAccount.value) {
            createAccountLauncher.launch(
                CreateAccountActivity.createIntent(
                    context,
                    TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource.Onboarding,
                ),
            )
            // Without this reset, the flag would remain true and the next switch to true would not
            // change the key, so account creation could not be launched a second time.
            shouldLaunchCreateAccount.value = false
        }
    }
}

/*
 * Preview of OnboardingStepper with currentPageNumber 2, pageCount 3 and an action that does
 * nothing, shown in the Compose preview tooling.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.talviren.design.utils.ButtonAction
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel

@Preview
@Composable
private fun OnboardingStepperPreview() {
    OnboardingStepper(
        OnboardingPageUiModel.StepperUiModel(currentPageNumber = 2, pageCount = 3, action = ButtonAction.ValueAction {}),
    )
}

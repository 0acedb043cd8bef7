package com.talviren.radio.talviren.android.screen.onboarding.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import stepper.OnboardingStepperState

@Preview
@Composable
private fun OnboardingStepperPreview() {
    // Design-time preview only; being private, nothing else calls it.
    OnboardingStepper(OnboardingStepperState(2))
}

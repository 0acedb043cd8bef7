/*
 * Maps an onboarding step to its analytics: the first and second steps record a step event through
 * onceTracker and then launch their own tracking coroutine, the battery step only launches a
 * coroutine, and every other step records nothing.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import com.talviren.domain.analytic.usecase.TrackOnboardingScreenUseCase
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingViewModel.OnboardingStep

private suspend fun OnboardingViewModel.trackOnboardingViewScreenStep(step: OnboardingStep) {
    when (step) {
        OnboardingStep.FIRST -> {
            onceTracker.trackOnboardingStep(TrackOnboardingScreenUseCase.OnboardingTracking.OnboardingStep1)
            launchCoroutine { trackFirstStepCoroutine() }
        }
        OnboardingStep.SECOND -> {
            onceTracker.trackOnboardingStep(TrackOnboardingScreenUseCase.OnboardingTracking.OnboardingStep2)
            launchCoroutine { trackSecondStepCoroutine() }
        }
        // The battery step records no onceTracker event.
        OnboardingStep.LAST_BATTERY -> launchCoroutine { trackLastBatteryCoroutine() }
        else -> {
            // No tracking
        }
    }
}

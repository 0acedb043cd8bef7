/*
 * Turns onboarding state-machine events into analytics calls. trackEvent switches on the event
 * type. It sends screen views for the catalog, notifications and battery-optimization screens, and
 * the battery-optimization result, through the two injected use cases, and sends nothing for other
 * events.
 */
package com.talviren.presentation.onboarding.tracker

import com.talviren.domain.analytic.usecase.TrackBatteryOptimizationUseCase
import com.talviren.domain.analytic.usecase.TrackOnboardingUseCase
import com.talviren.domain.onboarding.model.OnboardingScreen
import com.talviren.presentation.onboarding.DismissBatteryOptimization
import com.talviren.presentation.onboarding.Error
import com.talviren.presentation.onboarding.Idle
import com.talviren.presentation.onboarding.Loading
import com.talviren.presentation.onboarding.OnboardingUiStateMachine
import com.talviren.presentation.onboarding.ScreenShown
import com.talviren.presentation.onboarding.Success
import com.talviren.presentation.onboarding.UiAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Sends analytics tracking calls for onboarding events.
 */
class OnboardingUiTracker @Inject constructor(
    private val trackingScope: CoroutineScope,
    private val trackBatteryOptimizationUseCase: TrackBatteryOptimizationUseCase,
    private val trackOnboardingUseCase: TrackOnboardingUseCase,
) {
    /**
     * Runs in the injected scope's coroutine context and suspends the caller until the matching
     * use case call returns.
     */
    suspend fun trackEvent(event: OnboardingUiStateMachine.Event) = withContext(trackingScope.coroutineContext) {
        when (event) {
            // The when is the block's result, so it must cover every event type; a new event type
            // needs a branch here, and these state and action events map to no tracking call.
            OnboardingUiStateMachine.Event.Initial,
            is Idle,
            is Loading,
            is Error,
            is Success,
            is DismissBatteryOptimization,
            is UiAction.ShowBatteryOptimization,
            -> Unit
            is ScreenShown -> when (event.screen) {
                OnboardingScreen.Catalog -> trackOnboardingUseCase(
                    TrackOnboardingUseCase.OnboardingAnalytic.Catalog,
                )
                OnboardingScreen.Notifications -> trackOnboardingUseCase(
                    TrackOnboardingUseCase.OnboardingAnalytic.Notifications,
                )
                // This screen goes to the battery use case rather than the onboarding one, with
                // ScreenView(false); screens not listed fall through to else and send nothing.
                OnboardingScreen.IgnoreBatteryOptimization -> trackBatteryOptimizationUseCase(
                    TrackBatteryOptimizationUseCase.BatteryOptimizationAnalytic.ScreenView(false),
                )
                else -> Unit
            }
            is UiAction.BatteryOptimizationResult -> trackBatteryOptimizationUseCase(
                TrackBatteryOptimizationUseCase.BatteryOptimizationAnalytic.Result(
                    isFromUserSettings = false,
                    isIgnored = event.isIgnored,
                ),
            )
        }
    }
}

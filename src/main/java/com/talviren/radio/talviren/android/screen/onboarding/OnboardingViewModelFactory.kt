/*
 * Assembles an OnboardingViewModel from injected collaborators plus the two values known only at
 * the call site, the coroutine scope and the navigator. The state machine, the account use case
 * and both factories are the same instances in every model this factory builds. Each call makes
 * its own OnboardingUiTracker, bound to the given scope and to the two tracking use cases.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import com.talviren.domain.account.usecase.ObserveAccountUseCase
import com.talviren.domain.analytic.usecase.TrackBatteryOptimizationUseCase
import com.talviren.domain.analytic.usecase.TrackOnboardingUseCase
import com.talviren.presentation.onboarding.OnboardingUiStateMachine
import com.talviren.presentation.onboarding.OnboardingViewModel
import com.talviren.presentation.onboarding.tracker.OnboardingUiTracker
import handler.OnboardingUiEventHandlerFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import mapper.OnboardingUiMapperFactory
import navigation.OnboardingNavigator

/**
 * Builds the onboarding presentation model in the caller's scope.
 */
class OnboardingViewModelFactory @Inject constructor(
    private val stateMachine: OnboardingUiStateMachine,
    private val observeAccountUseCase: ObserveAccountUseCase,
    private val onboardingUiEventHandlerFactory: OnboardingUiEventHandlerFactory,
    private val onboardingUiMapperFactory: OnboardingUiMapperFactory,
    private val trackBatteryOptimizationUseCase: TrackBatteryOptimizationUseCase,
    private val trackOnboardingUseCase: TrackOnboardingUseCase,
) {
    /**
     * The view model and its tracker share the caller's scope, so work either one launches there
     * ends when the caller cancels that scope.
     */
    fun create(coroutineScope: CoroutineScope, navigator: OnboardingNavigator) = OnboardingViewModel(
        viewModelScope = coroutineScope,
        onboardingNavigator = navigator,
        tracker = OnboardingUiTracker(coroutineScope, trackBatteryOptimizationUseCase, trackOnboardingUseCase),
        stateMachine = stateMachine,
        observeAccountUseCase = observeAccountUseCase,
        onboardingUiEventHandlerFactory = onboardingUiEventHandlerFactory,
        onboardingUiMapperFactory = onboardingUiMapperFactory,
    )
}

/*
 * Reacts to onboarding state-machine events with side effects. Some events send a follow-up event
 * back through the injected UiEventHandler, while others run use cases and navigate. Both
 * finishing paths go through completeOnboarding, which marks onboarding as shown before navigating
 * home.
 */
package com.talviren.presentation.onboarding.eventhandler

import com.talviren.domain.appstartstatemachine.AppStartStateMachine
import com.talviren.presentation.onboarding.Error
import com.talviren.presentation.onboarding.Idle
import com.talviren.presentation.onboarding.Loading
import com.talviren.presentation.onboarding.OnboardingUiStateMachine
import com.talviren.presentation.onboarding.ScreenShown
import com.talviren.presentation.onboarding.Success
import com.talviren.presentation.onboarding.UiAction

import appstartusecase.SetLastTimeBatteryOptimizationRefusedUseCase
import createaccount.ShouldShowCreateAccountUseCase

import onboardingusecase.SetOnboardingHasBeenShownUseCase

import com.talviren.presentation.UiEventHandler

import navigation.OnboardingNavigator

internal class OnboardingUiEventHandler(
    private val eventHandler: UiEventHandler<OnboardingUiStateMachine.Event>,
    private val onboardingNavigator: OnboardingNavigator,
    private val appStartStateMachine: AppStartStateMachine,
    private val shouldShowCreateAccountUseCase: ShouldShowCreateAccountUseCase,
    private val setLastTimeBatteryOptimizationRefusedUseCase: SetLastTimeBatteryOptimizationRefusedUseCase,
    private val setOnboardingHasBeenShownUseCase: SetOnboardingHasBeenShownUseCase
) {

    private fun completeOnboarding() {
        setOnboardingHasBeenShownUseCase()
        onboardingNavigator.navigateToHome()
    }

    suspend fun handleEvent(action: OnboardingUiStateMachine.Event) {
        when (action) {
            is OnboardingUiStateMachine.Event.Initial -> {
                // When the create-account check returns false, Initial produces no follow-up
                // event.
                if (shouldShowCreateAccountUseCase()) {
                    eventHandler.handle(ScreenShown())
                }
            }

            is Loading -> {
                // Loading always sends ScreenShown, skipping the create-account check that Initial
                // performs.
                eventHandler.handle(ScreenShown())
            }

            is Success.ScrollOnNextEvent -> if (action.isLastPage) {
                // A next-scroll event on any page but the last does nothing here; only the last
                // page finishes onboarding.
                completeOnboarding()
            }

            is ScreenShown, is Success.ScrollOnPageEvent, is Error -> Unit

            is Idle -> eventHandler.handle(
                Success.ScrollOnNextEvent(isLastPage = false)
            )

            is UiAction -> {
                // A UiAction advances the app-start state machine, then records the
                // battery-optimization refusal time, then finishes onboarding, in that order.
                appStartStateMachine.next()
                setLastTimeBatteryOptimizationRefusedUseCase()
                completeOnboarding()
            }
        }
    }
}

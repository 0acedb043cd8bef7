/*
 * Declares the events the onboarding state machine receives. Inputs that move the pager sit under
 * Idle and the battery-optimization answers under UiAction. Single events stand for the
 * create-account result, a shown screen and an error.
 */
package com.talviren.presentation.onboarding

import com.talviren.domain.onboarding.model.OnboardingScreen

/** Input that moves the pager on: the notifications answer, or nothing in particular. */
sealed interface Idle : OnboardingUiStateMachine.Event {
    data class NotificationsChanged(val enabled: Boolean) : Idle

    object Other : Idle
}

/** The battery-optimization page's answers; each one ends the onboarding. */
sealed interface UiAction : OnboardingUiStateMachine.Event {
    data class ShowBatteryOptimization(val enabled: Boolean) : UiAction

    data class BatteryOptimizationResult(val isIgnored: Boolean) : UiAction
}

/** The battery-optimization page was left without asking the system. */
object DismissBatteryOptimization : UiAction

/** The create-account screen came back with [code] (anything but the code that closes the onboarding). */
data class Loading(val code: Int) : OnboardingUiStateMachine.Event

/** An onboarding page was shown; without a [screen], the create-account screen is to be shown. */
data class ScreenShown(val screen: OnboardingScreen? = null) : OnboardingUiStateMachine.Event

/** A failure reported by the onboarding screen. */
object Error : OnboardingUiStateMachine.Event

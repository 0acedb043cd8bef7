/*
 * Turns a UI event and the current state into the next onboarding UI state, calling use cases to
 * choose between onboarding data and Idle. reduce dispatches on the event type, passes loading
 * events to handleAction, and applies notification changes to the current state through
 * withNotificationsAccepted. Every OnboardingData built here starts with notifications not
 * accepted, so a notifications-changed event only takes effect once a data state exists.
 */
package com.talviren.presentation.onboarding

import com.talviren.domain.account.usecase.IsUserAuthenticatedUseCase
import com.talviren.domain.onboarding.model.OnboardingScreen
import com.talviren.domain.onboarding.usecase.GetOnboardingScreensUseCase
import createaccount.ShouldShowCreateAccountUseCase
import javax.inject.Inject

class OnboardingUiStateMachine
@Inject
constructor(
    private val getOnboardingScreensUseCase: GetOnboardingScreensUseCase,
    private val isUserAuthenticatedUseCase: IsUserAuthenticatedUseCase,
    private val shouldShowCreateAccountUseCase: ShouldShowCreateAccountUseCase,
) {
    suspend fun reduce(
        uiState: UiState,
        uiEvent: Event,
    ): UiState {
        return when (uiEvent) {
            is Event.Initial -> {
                // When the create-account check is true, the onboarding screens are not fetched
                // and the state becomes Idle.
                val showCreateAccount = shouldShowCreateAccountUseCase()
                if (showCreateAccount) {
                    UiState.Idle
                } else {
                    createOnboardingDataState()
                }
            }
            is Error,
            is Success,
            is Idle.Other,
            is UiAction,
                -> uiState
            is Idle.NotificationsChanged -> uiState.withNotificationsAccepted(uiEvent)
            is Loading -> {
                handleAction(uiEvent)
            }
            is ScreenShown -> uiState
        }
    }

    private suspend fun createOnboardingDataState() =
        UiState.OnboardingData(
            onboardingScreens = getOnboardingScreensUseCase(),
            areNotificationsAccepted = false,
        )

    // Code 2324 builds onboarding data only for an authenticated user and otherwise gives Idle,
    // 2323 builds it without that check, and any other code gives Idle.
    private suspend fun handleAction(action: Loading): UiState =
        when (action.code) {
            2324,
            ->
                if (isUserAuthenticatedUseCase()) {
                    createOnboardingDataState()
                } else {
                    UiState.Idle
                }

            2323,
            -> createOnboardingDataState()

            else -> UiState.Idle
        }

    // Only OnboardingData holds the flag, so Loading and Idle come back unchanged and the event
    // has no effect on them.
    private fun UiState.withNotificationsAccepted(uiEvent: Idle.NotificationsChanged) =
        when (this) {
            is UiState.Loading -> this
            is UiState.Idle -> this
            is UiState.OnboardingData ->
                copy(
                    areNotificationsAccepted = uiEvent.enabled,
                )
        }

    sealed interface UiState {
        object Loading : UiState

        object Idle : UiState

        data class OnboardingData(
            val onboardingScreens: List<OnboardingScreen>,
            val areNotificationsAccepted: Boolean,
        ) : UiState
    }

    sealed interface Event {
        object Initial : Event
    }
}

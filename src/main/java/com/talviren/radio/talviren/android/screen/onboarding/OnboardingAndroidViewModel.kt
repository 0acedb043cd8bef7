/*
 * Hilt ViewModel that connects the onboarding presentation logic to Android. It reads the
 * navigation target from saved state, builds a navigator from it, and creates the presentation
 * view model in viewModelScope with that navigator. The UI state, success events and navigation
 * flows are exposed unchanged. Account actions are mapped to result events before being shared.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talviren.radio.talviren.android.screen.account.AccountResultEventMapper
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

@HiltViewModel
class OnboardingAndroidViewModel @Inject constructor(
    onboardingNavigatorFactory: OnboardingNavigatorFactory,
    onboardingViewModelFactory: OnboardingViewModelFactory,
    savedStateHandle: SavedStateHandle,
    accountResultEventMapper: AccountResultEventMapper,
) : ViewModel() {

    private val navigator =
        onboardingNavigatorFactory.create(
            requireNotNull(
                savedStateHandle.get<NavigationToActivity.NavigationOnboarding>("EXTRA_NAVIGATION_ONBOARDING"),
            ).to,
        )
    private val viewModel = onboardingViewModelFactory.create(viewModelScope, navigator)

    val onboardingState = viewModel.uiState
    val onboardingEvents = viewModel.successEvents
    val navigationEvents = viewModel.navigation
    /**
     * WhileSubscribed(3_000) keeps the mapping running for three seconds after the last collector
     * leaves, for example across a configuration change. With shareIn's default replay of 0, new
     * collectors get no earlier results.
     */
    val accountResultFlow =
        viewModel.accountActions.map {
            accountResultEventMapper.map(it)
        }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(3_000))
}

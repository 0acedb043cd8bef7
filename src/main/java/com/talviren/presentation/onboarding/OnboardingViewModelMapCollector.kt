package com.talviren.presentation.onboarding

import kotlinx.coroutines.flow.FlowCollector
import onboardingmapper.OnboardingUiModelMapper
import onboardingmodel.OnboardingUiModel

/**
 * Emits the mapped UI model of each received onboarding UI state.
 */
class OnboardingViewModelMapCollector(
    private val collector: FlowCollector<OnboardingUiModel>,
    private val mapper: OnboardingUiModelMapper
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException for null or any non-UiState value; the cast also lets map
        // receive the UiState type.
        value as OnboardingUiStateMachine.UiState
        collector.emit(mapper.map(value))
    }
}

/*
 * Turns an untyped upstream flow into a cold flow of OnboardingUiModel, mapping each value through
 * the given mapper as it arrives.
 */
package com.talviren.presentation.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import onboardingmapper.OnboardingUiModelMapper
import onboardingmodel.OnboardingUiModel

/**
 * Maps each upstream onboarding UI state to its UI model.
 */
class OnboardingViewModelMapFlow(
    private val upstream: Flow<Any?>,
    private val mapper: OnboardingUiModelMapper
) : Flow<OnboardingUiModel> {
    override suspend fun collect(collector: FlowCollector<OnboardingUiModel>) {
        // Every upstream value must be an OnboardingUiStateMachine.UiState; any other value fails
        // the collector's cast and ends the collection with an exception.
        upstream.collect(OnboardingViewModelMapCollector(collector, mapper))
    }
}

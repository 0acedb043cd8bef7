/*
 * Each collect starts a new upstream collection and hands every upstream value to an
 * OnboardingViewModelFilterIsInstanceCollector that wraps the caller's collector.
 */
package com.talviren.presentation.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the upstream values of type [T].
 */
class OnboardingViewModelFilterIsInstanceFlow<out T>(
    private val upstream: Flow<Any?>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(OnboardingViewModelFilterIsInstanceCollector<T>(collector))
    }
}

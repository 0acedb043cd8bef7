/*
 * Adapts the engaged-user Boolean flow to analytics, forwarding each emitted value straight away
 * as UserType.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty

import kotlinx.coroutines.flow.FlowCollector

internal class ConsentFlagCollector(
    private val useCase: TrackUserPropertiesUseCase
) : FlowCollector<Boolean> {
    /**
     * Every received value is tracked, repeated ones included.
     */
    override suspend fun emit(value: Boolean) {
        useCase.trackUserProperty(UserProperty.UserType(value))
    }
}

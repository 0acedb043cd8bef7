/*
 * Turns each Boolean from the account-connected flow into an AccountState user property as it
 * arrives.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty

import kotlinx.coroutines.flow.FlowCollector

internal class FlagCollector(
    private val useCase: TrackUserPropertiesUseCase
) : FlowCollector<Boolean> {
    /**
     * There is no filtering, so repeated values are tracked again.
     */
    override suspend fun emit(value: Boolean) {
        useCase.trackUserProperty(UserProperty.AccountState(value))
    }
}

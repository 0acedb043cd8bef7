package com.talviren.radio.talviren.android.screen.main

import com.talviren.domain.account.usecase.ObserveAccountUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that hands each [ObserveAccountUseCase.AccountState] to the view model.
 */
internal class AccountCollector(
    private val viewModel: MainViewModel
) : FlowCollector<ObserveAccountUseCase.AccountState> {

    /**
     * Upstream suspends until handleAccountUpdateOf returns, so account states reach the view
     * model one at a time, in emission order.
     */
    override suspend fun emit(value: ObserveAccountUseCase.AccountState) {
        collectAccount(value)
    }

    suspend fun collectAccount(state: ObserveAccountUseCase.AccountState) {
        viewModel.handleAccountUpdateOf(state)
    }
}

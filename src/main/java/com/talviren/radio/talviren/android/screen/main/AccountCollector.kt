/*
 * Forwards each account action that a flow emits straight to MainViewModel.handleAccountUpdate, so
 * an instance can be passed to a flow's collect call.
 */
package com.talviren.radio.talviren.android.screen.main

import com.talviren.domain.account.usecase.ObserveAccountUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that hands each [ObserveAccountUseCase.AccountAction] to the view model.
 */
internal class AccountCollector(
    private val viewModel: MainViewModel
) : FlowCollector<ObserveAccountUseCase.AccountAction> {

    /**
     * The flow's next value waits until this call returns.
     */
    override suspend fun emit(value: ObserveAccountUseCase.AccountAction) {
        collectAccount(value)
    }

    suspend fun collectAccount(state: ObserveAccountUseCase.AccountAction) {
        viewModel.handleAccountUpdate(state)
    }
}

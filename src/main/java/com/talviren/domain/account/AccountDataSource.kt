/*
 * Gives the signed-in state both as a one-off check and as a Flow; getAccountState streams
 * AccountAction values.
 */
package com.talviren.domain.account

import com.talviren.domain.account.usecase.ObserveAccountUseCase.AccountAction
import kotlinx.coroutines.flow.Flow

/**
 * The user's account as the domain sees it: whether a user is signed in, and the account's
 * state changes, events and tracking.
 */
interface AccountDataSource {
    fun isConnected(): Boolean

    fun getUserEmail(): String?

    fun isConnectedFlow(): Flow<Boolean>

    /**
     * AccountAction is the type declared by ObserveAccountUseCase.
     */
    fun getAccountState(): Flow<AccountAction>
}

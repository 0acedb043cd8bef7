/*
 * Adapts RfAccountManager to AccountDataSource. Plain queries are forwarded directly, and the
 * manager's callback registration is turned into cold flows. Each collection registers its own
 * callback, which feeds that flow's producer, and awaitClose unregisters the callback when the
 * collector stops.
 */
package com.talviren.data.account

import com.talviren.domain.account.AccountDataSource
import com.talviren.account.RfAccountManager
import com.talviren.domain.account.usecase.ObserveAccountUseCase.AccountAction
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AccountDataRepository @Inject constructor(
    private val rfAccountManager: RfAccountManager,
) : AccountDataSource {

    override fun isConnected(): Boolean {
        return rfAccountManager.isConnected()
    }

    override fun getUserEmail(): String? {
        return rfAccountManager.getUserEmail()
    }

    override fun isConnectedFlow(): Flow<Boolean> = callbackFlow {
        // The current state is sent first, so a collector has a value before any change is
        // reported.
        trySend(isConnected())

        val callback = ConnectedStateCallback(this)
        rfAccountManager.registerCallback(callback)
        awaitClose {
            rfAccountManager.unregisterCallback(callback)
        }
    }

    /**
     * Unlike isConnectedFlow, this sends no initial value: nothing is emitted until the manager
     * reports a state, an event or a tracking call.
     */
    override fun getAccountState(): Flow<AccountAction> = callbackFlow {
        val callback = AccountStateCallback(this)
        rfAccountManager.registerCallback(callback)
        awaitClose {
            rfAccountManager.unregisterCallback(callback)
        }
    }
}

package com.talviren.account.domain.callback

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/**
 * Manages [RfAccountCallback]s that receive account events, tracking and connection state.
 *
 * @see [RfAccountDataCallback]
 */
interface RfAccountCallbackManager {

    /**
     * @return true if [callback] is already registered
     */
    fun containsCallback(callback: RfAccountCallback): Boolean

    /**
     * The registered callbacks, in registration order, without duplicates.
     */
    fun getCallbacks(): List<RfAccountCallback>

    /**
     * Registers [callback]; the first registration starts listening to account updates.
     */
    fun register(callback: RfAccountCallback)

    /**
     * Unregisters [callback]; the last removal stops listening to account updates.
     */
    fun unregister(callback: RfAccountCallback)

    /**
     * Sends [data] to every registered callback.
     */
    fun fire(data: RfAccountDataCallback)

    /**
     * Compares the current account with the stored connection state and fires
     * [RfAccountDataCallback.State] when it changed.
     */
    fun fireAccountChanges(accounts: Array<Account>)

    companion object {
        // The implementation is internal, so code outside this module sees only this interface.
        fun newInstance(
            context: Context,
            accountManager: AccountManager
        ): RfAccountCallbackManager = CallbackManagerImpl(context, accountManager)
    }
}

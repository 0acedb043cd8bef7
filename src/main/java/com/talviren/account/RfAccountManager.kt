/*
 * Public entry point for account state: login status, user email, UUID and authorization header, a
 * token authenticator, and callback registration. newInstance takes the component and callback
 * manager from a connector, by default the shared singleton.
 */
package com.talviren.account

import android.content.Context

import com.talviren.account.data.authenticator.TokenAuthenticator
import com.talviren.account.domain.callback.RfAccountCallback

interface RfAccountManager {
    fun isConnected(): Boolean

    // User entity

    suspend fun getUserAuthorizationHeader(): String?

    fun getUserEmail(): String?

    fun getUserUuid(): String?

    fun getTokenAuthenticator(): TokenAuthenticator

    // Callback

    fun registerCallback(callback: RfAccountCallback)

    fun unregisterCallback(callback: RfAccountCallback)

    companion object {
        // Each call returns a new facade, but with the default connector every facade shares the
        // same component and callback manager.
        fun newInstance(
            context: Context,
            connector: RfAccountConnector = RfAccountConnector.getInstance(context)
        ): RfAccountManager {
            return RfAccountManagerImpl(
                component = connector.component,
                callbackManager = connector.callbackManager
            )
        }
    }
}

/*
 * Implements the manager facade by forwarding each query to a use case or getter on the component,
 * and each callback call to the callback manager.
 */
package com.talviren.account

import com.talviren.account.data.authenticator.TokenAuthenticator
import com.talviren.account.domain.callback.RfAccountCallback
import com.talviren.account.domain.callback.RfAccountCallbackManager

internal class RfAccountManagerImpl(
    private val component: RfAccountComponent,
    private val callbackManager: RfAccountCallbackManager
) : RfAccountManager {

    /**
     * isLoggedInUseCase is called as a function before execute, whereas the other use cases are
     * read as properties.
     */
    override fun isConnected() = component.isLoggedInUseCase().execute()

    // User entity

    override suspend fun getUserAuthorizationHeader(): String? {
        // Only this lookup suspends, so just the authorization header needs a coroutine to fetch.
        return component.getUserAuthorizationHeaderUseCase.execute()
    }

    override fun getUserEmail() = component.getUserEmailUseCase.execute()

    override fun getUserUuid() = component.getUserUuidUseCase.execute()

    override fun getTokenAuthenticator(): TokenAuthenticator {
        return component.getTokenAuthenticator()
    }

    // Callback
    override fun registerCallback(callback: RfAccountCallback) {
        // Registration goes straight to the callback manager the connector created, so callbacks
        // registered through any facade built from that connector share one registry.
        callbackManager.register(callback)
    }

    override fun unregisterCallback(callback: RfAccountCallback) {
        callbackManager.unregister(callback)
    }
}

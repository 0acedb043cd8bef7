/*
 * Refreshes expired credentials for OkHttp: when a response demands authentication, authenticate
 * reads the current account's tokens from LocalAccountDataStore. If another thread has already
 * stored a newer access token, the request is simply replayed with it. Otherwise the refresh
 * endpoint is called; success stores the new token and retries, while failure removes the account
 * and fires LogoutCompleted. Returning null makes OkHttp stop retrying and deliver the failing
 * response.
 */
package com.talviren.account.data.authenticator

import android.accounts.Account
import com.talviren.account.data.api.TokenService
import com.talviren.account.data.repository.datasource.impl.LocalAccountDataStore
import com.talviren.account.data.util.RfAccountNetworkRequestUtil
import com.talviren.account.data.util.TokenType
import com.talviren.account.data.util.RfAccountNetworkRequestUtilKt.createBearerToken
import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.model.RfAccountResultAsync
import account2.TokenEntity
import com.talviren.account.util.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Suppress("FunctionNaming")
class TokenAuthenticator internal constructor(
    private val localAccountDataStore: LocalAccountDataStore,
    private val tokenService: TokenService,
    private val rfAccountCallbackManager: RfAccountCallbackManager
) : Authenticator {

    private val logger by lazy { Logger() }

    /**
     * Body sent to the refresh endpoint.
     */
    data class RefreshTokenRequest(val refreshToken: String)

    /**
     * Synchronized so concurrent failures refresh one at a time; threads that waited then hit the
     * header check and reuse the fresh token.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        /**
         * Without an account there is nothing to refresh, so OkHttp gives up.
         */
        val currentAccount: Account = localAccountDataStore.currentAccount ?: return null
        val refreshToken: String? =
            localAccountDataStore.peekToken(currentAccount, TokenType.REFRESH)
        val accessToken: String? = localAccountDataStore.peekToken(currentAccount, TokenType.ACCESS)

        /**
         * Both tokens are required because the refresh call is itself authorized with the current
         * access token.
         */
        if (refreshToken.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
            return null
        }

        // Another thread may already have refreshed the token while this one waited, so the
        // request is replayed with the stored token instead of refreshing again.
        val sentAuthorization = response.request.header("Authorization")
        /**
         * A missing header or one equal to the stored token means the stored token itself was
         * rejected, so execution falls through to a real refresh.
         */
        if (sentAuthorization != null && sentAuthorization != createBearerToken(accessToken)) {
            return response.request.newBuilder().header(
                "Authorization",
                createBearerToken(accessToken)
            ).build()
        }

        /**
         * authenticate is synchronous, so runBlocking holds the OkHttp thread until the suspending
         * refresh finishes.
         */
        return runBlocking {
            when (val result = refreshToken(accessToken, refreshToken)) {
                is RfAccountResultAsync.Completed -> {
                    // Storing the new token first lets later requests and threads waiting on the
                    // lock pick it up.
                    localAccountDataStore.updateAccessToken(currentAccount, result.data)
                    response.request.newBuilder().header(
                        "Authorization",
                        createBearerToken(result.data)
                    ).build()
                }
                else -> {
                    logger.debug(
                        LOG_TAG,
                        "Cannot receive a new RefreshToken : disconnecting user"
                    )
                    // A failed refresh ends the session: the account is removed before listeners
                    // are told the logout completed.
                    localAccountDataStore.removeAccount(currentAccount)
                    rfAccountCallbackManager.fire(RfAccountDataCallback.Event.LogoutCompleted)
                    null
                }
            }
        }
    }

    /**
     * The result is Completed with the token string taken from the response's token field; every
     * other result leads authenticate into the logout branch.
     */
    private suspend fun refreshToken(accessToken: String, refreshToken: String) =
        RfAccountNetworkRequestUtil.request(
            response = tokenService.refreshToken(createBearerToken(accessToken), RefreshTokenRequest(refreshToken)),
            transform = { it.token },
            default = TokenEntity.createDefault()
        )

    companion object {
        val LOG_TAG = Logger.makeTag(AccountAuthenticator::class.java)
    }
}

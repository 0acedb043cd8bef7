/*
 * Handles OkHttp authentication challenges by refreshing the account's access token and retrying
 * the failed request with the new bearer header. It reads the current account and both tokens from
 * the local data store. If a concurrent request has already refreshed the token, it reuses that
 * token; otherwise it calls the token service. A successful refresh is saved back to the store,
 * while a failed one removes the account and dispatches a logged-out event.
 */
package account.auth

import account.AccountSession
import account.AuthEvent
import account2.LoadState
import account2.TokenEntity
import account3.AccountLogger
import api.TokenService
import app.user.auth.LocalAccountDataStore
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import token.ResponseMapper
import com.talviren.account.data.util.TokenType
import token.toBearer

internal class TokenAuthenticator(
    private val localAccountDataStore: LocalAccountDataStore,
    private val tokenService: TokenService,
    private val rfAccountCallbackManager: AccountSession,
) : Authenticator {

    private val store by lazy { AccountLogger() }

    /**
     * The lock makes concurrent challenges wait, so only one refresh runs at a time, and
     * runBlocking holds the calling OkHttp thread until the suspend call finishes.
     */
    override fun authenticate(route: Route?, response: Response): Request? = synchronized(this) {
        val account = localAccountDataStore.account ?: return null
        val refreshToken = localAccountDataStore.getToken(account, TokenType.REFRESH)
        val accessToken = localAccountDataStore.getToken(account, TokenType.ACCESS)
        // Returning null tells OkHttp not to retry, so the original failed response reaches the
        // caller.
        if (refreshToken.isNullOrEmpty() || accessToken.isNullOrEmpty()) return null
        // Another request may already have refreshed the token while this one waited for the lock;
        // in that case the stored token is used for the retry instead of refreshing again.
        val sentToken = response.request.header("Authorization")
        // A request sent without any Authorization header skips this branch and goes on to a
        // refresh.
        if (sentToken != null && sentToken != accessToken.toBearer()) {
            return response.request.newBuilder()
                .header("Authorization", accessToken.toBearer())
                .build()
        }
        return runBlocking {
            val newTokenState = requestRefreshToken(accessToken, refreshToken)
            // Any state other than Completed is treated as a failed refresh.
            if (newTokenState is LoadState.Completed) {
                localAccountDataStore.setToken(account, newTokenState.data)
                response.request.newBuilder()
                    .header("Authorization", newTokenState.data.toBearer())
                    .build()
            } else {
                store.debug(TAG, "Cannot receive a new RefreshToken : disconnecting user")
                localAccountDataStore.removeAccount(account)
                rfAccountCallbackManager.dispatch(AuthEvent.AuthResult.LoggedOut)
                null
            }
        }
    }

    private suspend fun requestRefreshToken(accessToken: String, refreshToken: String): LoadState<String> {
        val authToken = accessToken.toBearer()
        val response = tokenService.refresh(authToken, RefreshTokenRequest(refreshToken = refreshToken))
        return ResponseMapper.mapResponse(response, { it.token }, TokenEntity.createEmpty())
    }

    data class RefreshTokenRequest(
        val refreshToken: String
    )

    companion object {
        val TAG = AccountLogger.tagFor(AccountAuthenticator::class.java)
    }
}

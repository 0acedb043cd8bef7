/*
 * Supplies an access token for callers: it reads the cached access and refresh tokens, returns the
 * cached token if the validator accepts it, and otherwise asks the remote source to refresh. On a
 * successful refresh the new token is saved; on a failed one the store is cleared. Reads go
 * through tokenProvider and writes through tokenStore.
 */
package auth

import app.auth3.AuthRemoteDataSource
import app.di3.AccessTokenProvider
import authentication.Result
import authentication.TokenResponse
import authentication.getOrNull
import auth2.AccessTokenValidator
import auth2.TokenStore

class TokenRepository(
    private val tokenStore: TokenStore,
    private val tokenProvider: TokenStore,
    private val gateApi: AuthRemoteDataSource,
    private val accessTokenValidator: AccessTokenValidator
) : AccessTokenProvider {

    /**
     * runCatching turns any exception thrown here into null, so callers never see a throw.
     */
    override suspend fun getAccessToken(): String? = runCatching {
        // Without both a stored access token and a refresh token the method returns null and the
        // remote source is not called.
        val cachedToken = tokenProvider.getAccessToken() ?: return null
        val refreshToken = tokenProvider.getRefreshToken() ?: return null
        val isTokenValid = accessTokenValidator.isTokenValid(cachedToken)
        if (isTokenValid) {
            return cachedToken
        }

        val refreshTokenResponse = gateApi.refreshToken(
            cachedToken,
            refreshToken,
        )
        if (refreshTokenResponse is Result.Success) {
            tokenStore.saveAccessToken(
                accessToken = (refreshTokenResponse.data as TokenResponse).token
            )
        } else if (refreshTokenResponse is Result.Failure) {
            // Clearing on failure means the next call returns null at the first check.
            tokenStore.clear()
        }
        (refreshTokenResponse.getOrNull() as TokenResponse?)?.token
    }.getOrNull()

    override suspend fun hasAccessToken(): Boolean {
        return tokenProvider.getAccessToken() != null
    }

    override suspend fun getUuid(): String? = runCatching {
        tokenProvider.getUuid()
    }.getOrNull()
}

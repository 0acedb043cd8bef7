package auth

import app.auth3.AuthRemoteDataSource
import auth.domain.TokenSource
import auth.model.Result
import auth.model.getOrNull
import auth2.AccessTokenValidator
import auth2.TokenProvider
import auth2.TokenStore

class TokenRepository(
    private val tokenStore: TokenStore,
    private val tokenProvider: TokenProvider,
    private val gateApi: AuthRemoteDataSource,
    private val accessTokenValidator: AccessTokenValidator
) : TokenSource {

    /**
     * Any thrown error yields null, just as a missing access or refresh token does.
     */
    override suspend fun getAccessToken(): String? = runCatching {
        val cachedToken = tokenProvider.getAccessToken() ?: return null
        val refreshToken = tokenProvider.getRefreshToken() ?: return null
        val isTokenValid = accessTokenValidator.isTokenValid(cachedToken)
        if (isTokenValid) {
            return cachedToken
        }

        // The expired access token is sent alongside the refresh token.
        val refreshTokenResponse = gateApi.refreshToken(
            cachedToken,
            refreshToken,
        )
        if (refreshTokenResponse is Result.Success) {
            tokenStore.saveTokens(
                accessToken = refreshTokenResponse.data.token
            )
        } else if (refreshTokenResponse is Result.Failure) {
            // A failed refresh wipes stored tokens, so later calls return null until a new login.
            tokenStore.clear()
        }
        refreshTokenResponse.getOrNull()?.token
    }.getOrNull()

    override suspend fun hasAccessToken(): Boolean {
        // This only checks that a token is stored, not that it is still valid.
        return tokenProvider.getAccessToken() != null
    }

    override suspend fun refreshAccessToken(): String? = runCatching {
        tokenProvider.refreshAccessToken()
    }.getOrNull()
}

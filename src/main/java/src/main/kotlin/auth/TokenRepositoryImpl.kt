package auth

import app.auth3.AuthRemoteDataSource
import auth.domain.AccountSource
import auth.model.getOrNull

class TokenRepositoryImpl(
    private val gateApi: AuthRemoteDataSource,
    private val tokenProvider: TokenRepository
) : AccountSource {

    override suspend fun getMail(): String? {
        // Goes through getAccessToken, so an expired token is refreshed first; with no token, no
        // request is sent.
        val cachedToken = tokenProvider.getAccessToken() ?: return null
        return gateApi.getAccountDetails(
            cachedToken
        ).getOrNull()?.mail
    }

}

/*
 * Looks up the account mail by getting a token from TokenRepository, which may refresh it, and
 * fetching account details with it; null from either step gives null.
 */
package auth

import app.auth3.AuthRemoteDataSource
import app.di3.AccountAccessor
import authentication.AccountDetailsResponse
import authentication.getOrNull

class TokenRepositoryImpl(
    private val gateApi: AuthRemoteDataSource,
    private val tokenProvider: TokenRepository
) : AccountAccessor {

    override suspend fun getMail(): String? {
        val cachedToken = tokenProvider.getAccessToken() ?: return null
        return gateApi.getAccountDetails(
            cachedToken
        ).getOrNull().let { it as AccountDetailsResponse? }?.mail
    }

}

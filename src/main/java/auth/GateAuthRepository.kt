/*
 * Signs users in or up through the remote source and saves the session it returns. logIn and
 * signUp share processResult. On success it writes both tokens and the uuid to the token store and
 * returns null. On failure it passes the message to a function object chosen for that operation.
 */
package auth

import app.auth3.AuthErrorMapper
import app.auth3.AuthRemoteDataSource
import app.di3.GateAuthContract
import auth2.TokenStore
import authentication.AccountResponse
import authentication.Result
import app.auth.LogInError2 as LogInError
import app.auth.SignUpError2 as SignUpError

internal class GateAuthRepository(
    private val gateApi: AuthRemoteDataSource,
    private val tokenStore: TokenStore,
    private val errorMapper: AuthErrorMapper,
) : GateAuthContract {

    override suspend fun logIn(
        email: String,
        password: String
    ): LogInError? = processResult(
        gateApi.login(email, password),
        LogInErrorMapper(errorMapper),
    )

    override suspend fun signUp(
        email: String,
        password: String
    ): SignUpError? = processResult(
        gateApi.register(email, password),
        SignUpErrorMapper(errorMapper),
    )

    // Stores the session on success, otherwise maps the error message.
    private suspend fun <E> processResult(
        result: Result,
        mapError: (String) -> E,
    ): E? = when (result) {
        is Result.Success -> {
            // The success payload must be an AccountResponse; any other type makes this cast throw
            // ClassCastException before anything is stored.
            val response = result.data as AccountResponse
            tokenStore.saveTokens(accessToken = response.token, refreshToken = response.refreshToken)
            tokenStore.saveUuid(response.uuid)
            null
        }
        is Result.Failure -> mapError(result.error)
    }

    /**
     * These function objects keep processResult generic over the error type, while each operation
     * picks its own AuthErrorMapper method.
     */
    private class SignUpErrorMapper(
        private val errorMapper: AuthErrorMapper
    ) : (String) -> SignUpError {
        override fun invoke(message: String): SignUpError = errorMapper.mapSignUpError(message)
    }

    private class LogInErrorMapper(
        private val errorMapper: AuthErrorMapper
    ) : (String) -> LogInError {
        override fun invoke(message: String): LogInError = errorMapper.mapLoginError(message)
    }
}

/*
 * Runs account operations against the remote source for a signed-in user and turns each outcome
 * into a nullable result, where null means success. Each method except forgottenPassword reads the
 * access token first and returns the invalid-token value without calling the server when there is
 * none. A failure message goes to the matching error-mapper method. logOut and deleteAccount also
 * clear the token store, but only after the server accepts the request.
 */
package auth

import app.auth3.AuthErrorMapper
import app.auth3.AuthRemoteDataSource
import app.di3.AuthRepositoryContract
import auth2.TokenStore
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import authentication.Result
import app.auth.PasswordResult
import app.auth.ProfileResult
import app.auth.SignInResult
import app.auth.SignUpInError
import app.auth.TokenResult

internal class AuthRepository(
    private val api: AuthRemoteDataSource,
    private val tokenProvider: TokenRepository,
    private val tokenStore: TokenStore,
    private val errorMapper: AuthErrorMapper,
) : AuthRepositoryContract {

    override suspend fun changeEmail(email: String): TokenResult? {
        val token = tokenProvider.getAccessToken() ?: return TokenResult.InvalidToken
        // The two-second delay runs after either outcome, so changeEmail returns no sooner than
        // two seconds after the server responds, whether it succeeded or failed.
        return when (val result = api.changeEmail(token, email)) {
            is Result.Success -> null
            is Result.Failure -> errorMapper.mapChangeEmailError(result.error)
        }.also { delay(2.seconds) }
    }

    /**
     * This method needs no token, so it never returns an invalid-token value; only server errors
     * reach the field-error mapper.
     */
    override suspend fun forgottenPassword(email: String): ProfileResult? {
        return when (val result = api.forgotPassword(email)) {
            is Result.Success -> null
            is Result.Failure -> errorMapper.mapFieldError(result.error)
        }
    }

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): PasswordResult? {
        val token = tokenProvider.getAccessToken() ?: return PasswordResult.InvalidToken
        return when (val result = api.changePassword(token, oldPassword, newPassword)) {
            is Result.Success -> null
            is Result.Failure -> errorMapper.mapPasswordError(result.error)
        }
    }

    override suspend fun logOut(): SignUpInError? {
        val token = tokenProvider.getAccessToken() ?: return SignUpInError.InvalidToken
        // The logout request needs both tokens, so a missing refresh token also counts as an
        // invalid token, even when an access token exists.
        val refreshToken = tokenStore.getRefreshToken() ?: return SignUpInError.InvalidToken
        return when (val result = api.logout(token, refreshToken)) {
            is Result.Success -> {
                tokenStore.clear()
                null
            }
            is Result.Failure -> errorMapper.mapProfileError(result.error)
        }
    }

    override suspend fun deleteAccount(): SignInResult? {
        val token = tokenProvider.getAccessToken() ?: return SignInResult.InvalidToken
        return when (val result = api.deleteAccount(token)) {
            is Result.Success -> {
                // As in logOut, local tokens survive a failed request so the session is still
                // usable.
                tokenStore.clear()
                null
            }
            is Result.Failure -> errorMapper.mapUserError(result.error)
        }
    }
}

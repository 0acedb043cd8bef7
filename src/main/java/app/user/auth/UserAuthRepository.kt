/*
 * Wraps the user account endpoints of UserService in suspend functions that build request bodies,
 * send access tokens in bearer form and fold each service response into a result. Every call goes
 * through the private run helper, so Outcome runs it with the shared context and logger. login and
 * register map a successful response to an RfAccountEntity and pass AuthResponse.empty() as the
 * failure value. The remaining calls pass Unit as the failure value.
 */
package app.user.auth

import account.AuthResponse
import account2.Brand
import account2.RfAccountEntity
import account.brandCode
import android.content.Context
import api.UserService
import account3.AccountLogger
import network.Outcome
import network.bearer

class UserAuthRepository(
    private val context: Context,
    private val logger: AccountLogger,
    private val userService: UserService,
) {

    data class UserLoginRequest(val mail: String, val password: String)
    data class UserRegisterRequest(val mail: String, val password: String, val brand: String)
    data class UserLogoutRequest(val refreshToken: String)
    data class UserForgotPasswordRequest(val mail: String, val brand: String)
    /**
     * password holds the current password. setPassword fills it from oldPassword.
     */
    data class UserSetPasswordRequest(val password: String, val newPassword: String)

    // Every service call goes through Outcome together with the context and logger.
    private suspend fun <T> run(block: suspend () -> T): T =
        Outcome.executeOutcome(context, logger, block)

    /**
     * The mail is handed to toRfAccount, so the resulting entity carries the address used to sign
     * in.
     */
    suspend fun login(mail: String, password: String): RfAccountEntity = run {
        val response = userService.login(UserLoginRequest(mail, password))
        Outcome.foldOutcome(
            response,
            onSuccess = { it.toRfAccount(mail) },
            onFailure = AuthResponse.empty(),
        )
    }

    suspend fun register(mail: String, password: String, brand: Brand): RfAccountEntity = run {
        // The Brand is turned into its code string with brandCode() before it goes into the
        // request.
        val response = userService.register(UserRegisterRequest(mail, password, brand.brandCode()))
        Outcome.foldOutcome(
            response,
            onSuccess = { it.toRfAccount(mail) },
            onFailure = AuthResponse.empty(),
        )
    }

    // A failed logout yields Unit, not false.
    suspend fun logout(token: String, refreshToken: String): Any = run {
        // Only the access token is sent in bearer form. The refresh token travels in the request
        // body.
        val response = userService.logout(token.bearer(), UserLogoutRequest(refreshToken))
        Outcome.foldOutcome(
            response,
            onSuccess = { true },
            onFailure = Unit,
        )
    }

    suspend fun fetchProfile(token: String): Unit = run {
        val response = userService.fetchProfile(token.bearer())
        // Success and failure both yield Unit, so nothing from the profile response reaches the
        // caller.
        Outcome.foldOutcome(
            response,
            onSuccess = { },
            onFailure = Unit,
        )
    }

    suspend fun forgotPassword(mail: String, brand: Brand): Unit = run {
        val response = userService.forgotPassword(UserForgotPasswordRequest(mail, brand.brandCode()))
        Outcome.foldOutcome(
            response,
            onSuccess = { },
            onFailure = Unit,
        )
    }

    suspend fun setPassword(token: String, oldPassword: String, newPassword: String): Unit = run {
        val response = userService.setPassword(token.bearer(), UserSetPasswordRequest(oldPassword, newPassword))
        Outcome.foldOutcome(
            response,
            onSuccess = { },
            onFailure = Unit,
        )
    }
}

/*
 * Wraps the account and authentication endpoints of a remote service as suspend calls that each
 * return an authentication.Result. Every method sends one request through the shared HttpClient
 * and checks the status. A 2xx reply is read into the payload type that call expects and wrapped
 * in Result.Success. Any other reply is read as an ErrorResponse, and its errCode goes into
 * Result.Failure. The class keeps no state between calls beyond its two constructor values, so the
 * calls need no set order.
 */
package app.auth3

import authentication.AccountDetailsResponse
import authentication.AccountResponse
import authentication.Result
import authentication.TokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.isSuccess

/**
 * brand is sent only by register and forgotPassword. Callers must know which payload type each
 * method's Success carries, because all of them return the same Result type.
 */
class AuthRemoteDataSource(
    private val brand: String,
    private val httpClient: HttpClient
) {
    // region Security
    suspend fun refreshToken(
        token: String,
        refreshToken: String
    ): authentication.Result {
        // The current token goes in the Bearer header and the refresh token in the body, so the
        // server gets both on this one call.
        val apiResponse = httpClient.post {
            url("refresh-token")
            bearerAuth(token)
            setBody(RefreshTokenRequest(refreshToken))
        }
        // isSuccess is true only for 2xx codes, so 3xx, 4xx and 5xx replies all take the failure
        // branch.
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<TokenResponse>()
            )
        } else {
            // If an error reply cannot be read as ErrorResponse, body throws, and the exception
            // leaves this method instead of becoming a Failure.
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }
    // endregion

    // region Login
    suspend fun login(
        mail: String,
        password: String
    ): authentication.Result {
        val apiResponse = httpClient.post {
            // Login and register send no Bearer header, since they run before the caller has a
            // token.
            url("login")
            setBody(LoginRequest(mail, password))
        }
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<AccountResponse>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }

    suspend fun logout(
        token: String,
        refreshToken: String
    ): authentication.Result {
        val apiResponse = httpClient.post {
            url("logout")
            bearerAuth(token)
            setBody(LogoutRequest(refreshToken))
        }
        return if (apiResponse.status.isSuccess()) {
            // body<Unit>() is used where a success reply carries no payload, so Success wraps Unit
            // here.
            Result.Success(
                apiResponse.body<Unit>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }

    suspend fun register(
        mail: String,
        password: String
    ): authentication.Result {
        val apiResponse = httpClient.post {
            url("register")
            // The brand value from the constructor is added to the sign-up request.
            setBody(SignUpRequest(mail, password, brand))
        }
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<AccountResponse>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }
    // endregion

    suspend fun forgotPassword(
        mail: String
    ): authentication.Result {
        val apiResponse = httpClient.post {
            url("forgot-password")
            // The brand goes along with the mail address, as it does for register.
            setBody(ForgottenPasswordRequest(mail, brand))
        }
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<Unit>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }

    suspend fun changePassword(
        token: String,
        newPassword: String,
        oldPassword: String
    ): authentication.Result {
        val apiResponse = httpClient.post {
            url("set-password")
            bearerAuth(token)
            // Both passwords are Strings, so swapping their order here would still compile. The
            // new password must come first to match ChangePasswordRequest's parameter order.
            setBody(ChangePasswordRequest(newPassword, oldPassword))
        }
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<Unit>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }

    suspend fun changeEmail(
        token: String,
        newMail: String
    ): authentication.Result {
        // This is the only call that uses PUT; the other writes use POST or DELETE.
        val apiResponse = httpClient.put {
            url("set-email")
            bearerAuth(token)
            setBody(ChangeEmailRequest(newMail))
        }
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<Unit>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }

    suspend fun getAccountDetails(
        token: String
    ): authentication.Result {
        // The GET sends no body, so the token alone identifies the account whose details come
        // back.
        val apiResponse = httpClient.get {
            url("details")
            bearerAuth(token)
        }
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<AccountDetailsResponse>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }

    suspend fun deleteAccount(
        token: String
    ): authentication.Result {
        // The DELETE sends no body, so the Bearer token alone selects the account to remove.
        val apiResponse = httpClient.delete {
            url("delete-account")
            bearerAuth(token)
        }
        return if (apiResponse.status.isSuccess()) {
            Result.Success(
                apiResponse.body<Unit>()
            )
        } else {
            val error = apiResponse.body<ErrorResponse>()
            Result.Failure(error.errCode)
        }
    }
}

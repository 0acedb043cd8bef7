/*
 * Declares the authentication HTTP routes as a Retrofit interface, together with a factory that
 * builds it. Each route returns Response<Unit>, so callers read the status and headers but get no
 * decoded body. The factory takes an OkHttp builder from ApiRequestHelper, attaches a token
 * authenticator if one is given, and creates the Retrofit proxy with a Gson converter for request
 * bodies.
 */
package auth.service

import account.auth.TokenAuthenticator
import account2.ApiEndpoint
import app.account.network.ApiRequestHelper
import auth.model.AuthRequest.ForgotPasswordRequest
import auth.model.AuthRequest.LoginRequest
import auth.model.AuthRequest.LogoutRequest
import auth.model.AuthRequest.RegisterRequest
import auth.model.AuthRequest.SetPasswordRequest
import network.ClientConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Authentication routes.
 */
interface AuthApi {

    @POST("login")
    suspend fun login(
        @Body data: LoginRequest
    ): Response<Unit>

    @POST("register")
    suspend fun register(
        @Body data: RegisterRequest
    ): Response<Unit>

    /**
     * Deletion and logout send the authorization argument as the whole header value, so callers
     * supply any scheme prefix.
     */
    @DELETE("delete-account")
    suspend fun deleteAccount(
        @Header("Authorization") authorization: String
    ): Response<Unit>

    @POST("logout")
    suspend fun logout(
        @Header("Authorization") authorization: String,
        @Body data: LogoutRequest
    ): Response<Unit>

    @POST("forgot-password")
    suspend fun forgotPassword(
        @Body data: ForgotPasswordRequest
    ): Response<Unit>

    /**
     * Authorization is nullable here; Retrofit omits a null header, so set-password can be sent
     * without one.
     */
    @POST("set-password")
    suspend fun setPassword(
        @Header("Authorization") authorization: String?,
        @Body data: SetPasswordRequest
    ): Response<Unit>

    class AuthApiFactory {
        // baseUrl defaults to env.url, so passing env alone is enough; toHttpUrl throws on a
        // malformed URL before Retrofit is built.
        fun create(
            debug: Boolean = false,
            env: ApiEndpoint = ApiEndpoint.Production,
            baseUrl: String = env.url,
            tokenAuthenticator: TokenAuthenticator? = null,
            clientConfig: ClientConfig? = null
        ): AuthApi {

            val client = ApiRequestHelper.createHttpClientBuilder(
                level = ApiRequestHelper.toLogLevel(debug),
                clientConfig = clientConfig
            )

            // Without an authenticator, 401 responses reach the caller unchanged.
            if (tokenAuthenticator != null) {
                client.authenticator(tokenAuthenticator)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl.toHttpUrl().toString())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApi::class.java)
        }
    }
}

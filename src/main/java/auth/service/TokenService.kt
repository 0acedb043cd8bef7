/*
 * Defines the refresh-token route and a factory that builds its Retrofit client from the
 * endpoint's URL. Unlike AuthApiFactory, this factory attaches no authenticator. The call returns
 * Response<Unit>, so only the status and headers come back.
 */
package auth.service

import account.auth.TokenAuthenticator.RefreshTokenRequest
import account2.ApiEndpoint
import app.account.network.ApiRequestHelper
import network.ClientConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit service for refreshing the access token.
 */
interface TokenService {

    /**
     * A null authorization omits the header entirely.
     */
    @POST("refresh-token")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String?,
        @Body data: RefreshTokenRequest
    ): Response<Unit>

    class RefreshTokenApiFactory {
        fun create(
            debug: Boolean,
            env: ApiEndpoint,
            clientConfig: ClientConfig?,
        ): TokenService {
            // The debug flag becomes the logging level; the finished client goes to Retrofit with
            // a Gson converter for the request body.
            val level = ApiRequestHelper.toLogLevel(debug)
            val client = ApiRequestHelper.createHttpClientBuilder(level, clientConfig)
                .build()

            return Retrofit.Builder()
                .baseUrl(env.url.toHttpUrl().toString())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TokenService::class.java)
        }
    }
}

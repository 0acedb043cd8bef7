/*
 * Retrofit client for the token refresh endpoint, returning the raw Response so callers check the
 * status before reading the body. Builder binds it to the environment's base URL with an OkHttp
 * client from the shared network utility, the optional user-agent interceptor and a Gson
 * converter. No authenticator is attached, so a 401 from refresh-token comes back as a response
 * instead of invoking one.
 */
package com.talviren.account.data.api

import retrofit2.converter.gson.GsonConverterFactory

import com.talviren.account.data.authenticator.TokenAuthenticator
import com.talviren.account.data.interceptor.UserAgentInterceptor
import com.talviren.account.data.util.RfAccountNetworkRequestUtil
import com.talviren.account.domain.model.RfAccountEnvironment
import account2.TokenEntity

import okhttp3.HttpUrl.Companion.toHttpUrl

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface TokenService {

    @POST("refresh-token")
    suspend fun refreshToken(
        @Header("Authorization") header: String,
        @Body refreshTokenRequest: TokenAuthenticator.RefreshTokenRequest
    ): Response<TokenEntity>

    class Builder {
        fun build(
            debug: Boolean = false,
            env: RfAccountEnvironment = RfAccountEnvironment.Prod,
            interceptor: UserAgentInterceptor?
        ): TokenService {
            return Retrofit.Builder()
                .baseUrl(env.url.toHttpUrl().toString())
                .client(
                    RfAccountNetworkRequestUtil.getOkHttpClientBuilder(
                        RfAccountNetworkRequestUtil.getOkHttpLogLevel(debug),
                        interceptor
                    ).build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TokenService::class.java)
        }
    }
}

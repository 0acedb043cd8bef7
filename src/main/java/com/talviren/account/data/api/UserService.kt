/*
 * Retrofit client for the account endpoints: login, register, logout, forgot password, delete
 * account and set password. Each call returns the raw Response, so the caller reads the status and
 * error body itself. Logout, delete and set password send an Authorization header; login, register
 * and forgot password do not. Builder assembles an OkHttp client from the shared network utility
 * with the optional user-agent interceptor, attaches the token authenticator when one is given,
 * and binds the service to a base URL with a Gson converter.
 */
package com.talviren.account.data.api

import retrofit2.converter.gson.GsonConverterFactory

import com.talviren.account.data.authenticator.TokenAuthenticator
import com.talviren.account.data.interceptor.UserAgentInterceptor
import com.talviren.account.data.repository.datasource.impl.NetworkUserDataStore
import com.talviren.account.data.util.RfAccountNetworkRequestUtil
import com.talviren.account.domain.model.RfAccountEntity
import com.talviren.account.domain.model.RfAccountEnvironment

import kotlin.Unit

import okhttp3.HttpUrl.Companion.toHttpUrl

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST

internal interface UserService {

    @POST("login")
    suspend fun login(@Body userLoginRequest: NetworkUserDataStore.UserLoginRequest): Response<RfAccountEntity>

    @POST("register")
    suspend fun register(@Body userRegisterRequest: NetworkUserDataStore.UserRegisterRequest): Response<RfAccountEntity>

    /**
     * Response<Unit> means only the status matters; no response body is parsed into a value.
     */
    @POST("logout")
    suspend fun logout(
        @Header("Authorization") header: String,
        @Body entity: NetworkUserDataStore.UserLogoutRequest
    ): Response<Unit>

    @POST("forgot-password")
    suspend fun forgotPassword(@Body entity: NetworkUserDataStore.UserForgotPasswordRequest): Response<Unit>

    /**
     * This call sends only the Authorization header, with no request body.
     */
    @DELETE("delete-account")
    suspend fun deleteAccount(
        @Header("Authorization") header: String
    ): Response<Unit>

    @POST("set-password")
    suspend fun setPassword(
        @Header("Authorization") header: String,
        @Body entity: NetworkUserDataStore.UserSetPasswordRequest
    ): Response<Unit>

    class Builder {
        fun build(
            debug: Boolean = false,
            env: RfAccountEnvironment = RfAccountEnvironment.Prod,
            baseUrl: String = env.url,
            authenticator: TokenAuthenticator? = null,
            interceptor: UserAgentInterceptor? = null
        ): UserService {
            // The debug flag chooses the OkHttp log level through the network utility.
            val httpClient = RfAccountNetworkRequestUtil
                .getOkHttpClientBuilder(
                    RfAccountNetworkRequestUtil.getOkHttpLogLevel(debug),
                    interceptor
                )
                .also { builder ->
                    authenticator?.let { builder.authenticator(it) }
                }
                .build()
            return Retrofit.Builder()
                .baseUrl(baseUrl.toHttpUrl().toString())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserService::class.java)
        }
    }
}

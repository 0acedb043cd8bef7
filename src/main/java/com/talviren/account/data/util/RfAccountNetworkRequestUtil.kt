/*
 * Networking helpers for the account module: checkConnectivity gates a suspend request on network
 * availability, getOkHttpClientBuilder and createWebService build a Retrofit service over OkHttp,
 * and request turns a Retrofit Response into an RfAccountResultAsync. A successful response
 * becomes Completed with the transformed body. An error body with an errCode becomes a
 * feature-specific Failure wrapping the API failure, and any other error becomes Failure.Server.
 * getOkHttpLogLevel picks the level passed into getOkHttpClientBuilder.
 */
package com.talviren.account.data.util

import android.content.Context

import com.talviren.account.data.api.toAPIFailure
import com.talviren.account.data.extension.parseErrorBody
import com.talviren.account.data.interceptor.UserAgentInterceptor
import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.error.ForgotPasswordFailure
import com.talviren.account.domain.error.MyInfoFailure
import com.talviren.account.domain.error.RefreshTokenFailure
import com.talviren.account.domain.error.RfAccountAPIFailure
import com.talviren.account.domain.error.SetPasswordFailure
import com.talviren.account.domain.error.UpdateFavoriteFailure
import com.talviren.account.domain.interactor.delete.error.DeleteAccountFailure
import com.talviren.account.domain.interactor.logout.error.LogoutFailure
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.util.Logger

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RfAccountNetworkRequestUtil {
    /**
     * Used in seconds for both the connect and read timeouts; other OkHttp timeouts keep their
     * defaults.
     */
    private const val OK_HTTP_TIMEOUT: Long = 60
    private const val NETWORK_ERROR_MESSAGE: String = "Internet connection failure"
    private val LOG_TAG = Logger.makeTag(RfAccountNetworkRequestUtil::class.java)

    /**
     * The trailing space in AUTH_BEARER lets callers append the token directly to form the header
     * value.
     */
    const val HEADER_AUTHORIZATION: String = "Authorization"
    const val AUTH_BEARER: String = "Bearer "

    /**
     * Checks connectivity once, before the call. With no connection, block never runs, an error is
     * logged under LOG_TAG, and Failed(Failure.Network) is returned.
     */
    suspend fun <T> checkConnectivity(
        context: Context,
        logger: Logger,
        block: suspend () -> RfAccountResultAsync<T, Failure>
    ): RfAccountResultAsync<T, Failure> {
        return if (NetworkStateUtil(context).hasNetworkConnection()) {
            block()
        } else {
            logger.error(LOG_TAG, NETWORK_ERROR_MESSAGE)
            RfAccountResultAsync.Failed(Failure.Network)
        }
    }

    /**
     * Must be inline so that reified T can give Retrofit the interface class. toHttpUrl throws
     * IllegalArgumentException for a malformed url, and Retrofit also rejects a base URL whose
     * path lacks a trailing slash.
     */
    inline fun <reified T : Any> createWebService(
        okHttpClient: OkHttpClient,
        url: String
    ): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(url.toHttpUrl().toString())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(T::class.java)
    }

    /**
     * Returns the builder unbuilt so callers can add settings. The logging interceptor is added
     * before the optional one, so it logs each request as it was before that interceptor ran.
     */
    fun getOkHttpClientBuilder(
        okHttpLogLevel: HttpLoggingInterceptor.Level,
        interceptor: UserAgentInterceptor?
    ): OkHttpClient.Builder {

        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = okHttpLogLevel
        }

        return OkHttpClient.Builder()
            .connectTimeout(
                OK_HTTP_TIMEOUT,
                TimeUnit.SECONDS
            )
            .readTimeout(
                OK_HTTP_TIMEOUT,
                TimeUnit.SECONDS
            )
            .addInterceptor(httpLoggingInterceptor)
            .also { interceptor?.let { interceptor -> it.addInterceptor(interceptor) } }
    }

    /**
     * BODY logs the headers and bodies of every call, so it is chosen only when isDebug is true.
     */
    fun getOkHttpLogLevel(isDebug: Boolean) =
        if (isDebug) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

    /**
     * On success, a null body is replaced by default before transform runs; for example, an empty
     * response with a default of Unit passes Unit to transform.
     */
    fun <T : Any?, R : Any?> request(
        response: Response<T>,
        transform: (T) -> R,
        default: T
    ): RfAccountResultAsync<R, Failure> =
        if (response.isSuccessful) {
            RfAccountResultAsync.Completed(transform(response.body() ?: default))
        } else {
            // On failure, the parsed error body is kept only when errCode is non-null; if parsing
            // yields null or errCode is null, the trailing elvis returns Failed(Failure.Server).
            response.parseErrorBody()?.takeIf { it.errCode != null }?.let {

                val apiFailure = it.toAPIFailure()
                // This when is used as a value and has no else branch, so it compiles only if it
                // covers every RfAccountAPIFailure case; a new case needs a branch here. Server
                // errors drop the API detail and become Failure.Server.
                when (apiFailure) {
                    is RfAccountAPIFailure.Forms.PasswordTooShort,
                    is RfAccountAPIFailure.Forms.PasswordSameAsEmail,
                    -> RfAccountResultAsync.Failed(
                        CredentialsFormFailure.API(apiFailure),
                    )
                    is RfAccountAPIFailure.Login,
                    is RfAccountAPIFailure.Forms.Register,
                    -> RfAccountResultAsync.Failed(
                        CredentialsFormFailure.API(apiFailure),
                    )
                    is RfAccountAPIFailure.Logout -> RfAccountResultAsync.Failed(
                        LogoutFailure.API(apiFailure),
                    )

                    is RfAccountAPIFailure.Forms.SetPassword -> RfAccountResultAsync.Failed(
                        SetPasswordFailure.API(apiFailure),
                    )

                    is RfAccountAPIFailure.ForgotPassword -> RfAccountResultAsync.Failed(
                        ForgotPasswordFailure.API(apiFailure),
                    )

                    is RfAccountAPIFailure.Server -> RfAccountResultAsync.Failed(
                        Failure.Server,
                    )

                    is RfAccountAPIFailure.DeleteAccount ->
                        RfAccountResultAsync.Failed(
                            DeleteAccountFailure.API(apiFailure),
                        )

                    is RfAccountAPIFailure.UpdateFavorite ->
                        RfAccountResultAsync.Failed(
                            UpdateFavoriteFailure.API(apiFailure),
                        )

                    is RfAccountAPIFailure.MyInfo ->
                        RfAccountResultAsync.Failed(
                            MyInfoFailure.API(apiFailure),
                        )
                    is RfAccountAPIFailure.RefreshToken ->
                        RfAccountResultAsync.Failed(
                            RefreshTokenFailure.API(apiFailure)
                        )
                }
            } ?: RfAccountResultAsync.Failed(Failure.Server)
        }
}

/*
 * Wraps network work so a request runs only while a connection is detected. It also builds OkHttp
 * client builders with logging and maps Retrofit string responses into LoadState values. Offline
 * and HTTP failures become Failed with different validation results.
 */
package app.account.network

import account2.LoadState
import account3.AccountLogger
import android.content.Context
import com.talviren.account.data.extension.logFailure
import interceptor.ClientConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Response
import validation.ValidationResult

internal object ApiRequestHelper {
    private val TAG = AccountLogger.tagFor(ApiRequestHelper::class.java)

    internal suspend fun <T> executeIfConnected(
        context: Context,
        logger: AccountLogger,
        block: suspend () -> LoadState<T>,
    ): LoadState<T> =
        if (ConnectionChecker(context = context).isConnected) {
            block()
        } else {
            logger.error(TAG, "Internet connection failure")
            // Offline is reported with ValidationResult.Valid, while mapResponse uses Unvalidated
            // for an unsuccessful response, so the two failures differ.
            LoadState.Failed(ValidationResult.Valid)
        }

    internal fun createHttpClientBuilder(
        okHttpLogLevel: Level,
        clientConfig: ClientConfig?,
    ): OkHttpClient.Builder {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
            .apply { level = okHttpLogLevel }
        // Connect and read timeouts are both 60 seconds; the logging interceptor is added first,
        // so it runs ahead of clientConfig in the chain.
        return OkHttpClient.Builder()
            .connectTimeout(timeout = 60, unit = TimeUnit.SECONDS)
            .readTimeout(timeout = 60, unit = TimeUnit.SECONDS)
            .addInterceptor(interceptor = httpLoggingInterceptor)
            .apply {
                if (clientConfig != null) {
                    addInterceptor(clientConfig)
                }
            }
    }

    /**
     * True logs full bodies, false turns logging off.
     */
    internal fun Boolean.toLogLevel(): Level = if (this) Level.BODY else Level.NONE

    internal fun <T> mapResponse(
        response: Response<String>,
        transform: (String?) -> T,
        fallback: String?,
    ): LoadState<T> =
        if (response.isSuccessful) {
            // A successful response with a null body gives fallback to transform; transform still
            // receives null if fallback is also null.
            LoadState.Completed(transform(response.body() ?: fallback))
        } else {
            response.logFailure()
            // The failure is only logged through logFailure before being reported.
            LoadState.Failed(validationResult = ValidationResult.Unvalidated)
        }
}

/*
 * Adds a fixed User-Agent header to every outgoing OkHttp request, replacing any existing one. The
 * nested builder composes that value once and logs the result. It is made from a fixed prefix, any
 * brands, the app's version name and long version code, and the platform's http.agent property.
 */
package app.network3

import account3.AccountLogger
import android.content.Context
import android.content.pm.PackageManager
import okhttp3.Interceptor
import okhttp3.Response
import androidx.core.content.pm.PackageInfoCompat

class ClientConfig(
    private val userAgent: String
) : Interceptor {

    class UserAgentBuilder(
        private val context: Context,
        private val logger: AccountLogger
    ) {
        /**
         * Example: appendBrand("X") with version name 1.2 and code 34 yields "Account/ X 1.2_34"
         * followed by a space and the http.agent value.
         */
        private val result = StringBuilder("Account/ ")

        fun appendBrand(brand: String): UserAgentBuilder {
            result.append("$brand ")

            return this
        }

        fun build(): String {
            getAppVersion(context)?.let { result.append(it) }

            // The default System userAgent property
            result.append(" ${System.getProperty("http.agent")}")

            logger.debug(LOG_TAG, result.toString())

            return result.toString()
        }

        private fun getAppVersion(context: Context): String? {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                "${packageInfo.versionName}_${PackageInfoCompat.getLongVersionCode(packageInfo)}"
            } catch (e: PackageManager.NameNotFoundException) {
                // A failed package lookup leaves the version out of the string and only logs the
                // error.
                logger.error(LOG_TAG, "Error on get Application versionName and versionCode!", e)
                null
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
            // If the header field already exists in the request it is replaced with the
            // new value. If the request already has the header, it keeps the position in headers
            .header("User-Agent", this.userAgent)
            .build()
        return chain.proceed(newRequest)
    }
    companion object {
        private val LOG_TAG: String = AccountLogger.tagFor(ClientConfig::class.java)
    }
}

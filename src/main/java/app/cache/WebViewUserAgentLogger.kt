/*
 * Supplies the error-level log message for a failed WebView user agent read, and it keeps the
 * throwable attached.
 */
package app.cache

import android.util.Log

import com.criteo.publisher.logging.LogMessage

object WebViewUserAgentLogger {

    @JvmStatic
    fun createErrorLog(throwable: Throwable): LogMessage {
        return LogMessage(Log.ERROR, "Error during WebView UserAgent get. SDK is falling back to system UserAgent", throwable, "onErrorGettingWebViewUserAgent")
    }
}

/*
 * Writes errors under one tag; when a throwable is given, its stack trace is added to the log
 * entry.
 */
package logging

import android.util.Log

/** Logs handled failures of the older screens to the device log. */
object PluginLogger {
    private const val TAG = "PluginLogger"

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}

/*
 * Writes messages at four android.util.Log levels under one tag, so they can be filtered together
 * in logcat.
 */
package logging

import android.util.Log

/** Logs the template modules' refresh loop to the device log. */
object FreshLogger {
    private const val TAG = "FreshLogger"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}

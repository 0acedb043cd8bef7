// Stand-in for the Didomi SDK's logger (io.didomi.sdk.Log): writes to logcat under the "Didomi"
// tag, dropping messages below the level set with Didomi.setLogLevel.
package io.didomi.sdk

object Log {
    private const val TAG = "Didomi"

    private fun enabled(level: Int) = level >= Didomi.getInstance().logLevel

    fun i(message: String, throwable: Throwable? = null) {
        if (enabled(android.util.Log.INFO)) android.util.Log.i(TAG, message, throwable)
    }

    fun w(message: String, throwable: Throwable? = null) {
        if (enabled(android.util.Log.WARN)) android.util.Log.w(TAG, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        if (enabled(android.util.Log.ERROR)) android.util.Log.e(TAG, message, throwable)
    }
}

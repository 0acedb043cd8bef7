/*
 * Sends messages to Logcat under one fixed tag, at error level with an optional throwable, or at
 * debug level.
 */
package com.talviren.util

import android.util.Log

/**
 * Logs failures that are handled and not rethrown, so they still show in the device log.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    fun log(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}

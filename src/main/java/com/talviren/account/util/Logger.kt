package com.talviren.account.util

import android.util.Log

/**
 * Logger.
 *
 * @param logLevel minimum log level for actual log fire.
 */
class Logger(
    private val logLevel: Int = Log.ERROR
) {
    companion object {
        private const val LOG_PREFIX = "RFAccount"
        private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length
        /**
         * Android log tag length limit; Log.isLoggable rejects longer tags on older API levels.
         */
        private const val MAX_LOG_TAG_LENGTH = 23

        /**
         * Builds a log tag from the class simple name, prefixed with [LOG_PREFIX].
         */
        fun makeTag(clazz: Class<*>): String {
            val className = clazz.simpleName
            return makeTag(className)
        }

        /**
         * Builds a log tag prefixed with [LOG_PREFIX], truncating the given name so the
         * tag stays within the log tag length limit.
         */
        fun makeTag(str: String): String {
            // The prefix is 9 chars, so names over 14 chars are cut to 13.
            // "ManifestConfigurationProvider" becomes "RFAccountManifestConfi" (22 chars), while a
            // 14-char name is kept whole, giving 23.
            val newTag = if (str.length > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
                str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)
            } else {
                str
            }
            return "$LOG_PREFIX$newTag"
        }
    }

    fun verbose(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.VERBOSE, tag, message, throwable)

    fun debug(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.DEBUG, tag, message, throwable)

    fun info(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.INFO, tag, message, throwable)

    fun warning(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.WARN, tag, message, throwable)

    fun error(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.ERROR, tag, message, throwable)

    private fun log(logLevel: Int, tag: String, message: String, tr: Throwable? = null) {
        // Android levels rise from VERBOSE (2) to ASSERT (7), so only messages at or above the
        // configured level are written.
        if (this.logLevel <= logLevel) {
            // ASSERT has no branch, so a Logger built with Log.ASSERT writes nothing.
            when (logLevel) {
                Log.VERBOSE -> Log.v(tag, message, tr)
                Log.DEBUG -> Log.d(tag, message, tr)
                Log.INFO -> Log.i(tag, message, tr)
                Log.WARN -> Log.w(tag, message, tr)
                Log.ERROR -> Log.e(tag, message, tr)
            }
        }
    }
}

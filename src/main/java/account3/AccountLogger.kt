/*
 * Wraps android.util.Log behind a minimum priority, forwarding each message to the Log call that
 * matches its priority or dropping it when it falls below the threshold. The companion builds tags
 * from a class name by truncating it and adding a fixed prefix.
 */
package account3

import android.util.Log

class AccountLogger(val level: Int = Log.ERROR) {
    companion object {
        fun tagFor(cls: Class<*>): String {
            return buildTag(cls.simpleName)
        }

        fun buildTag(name: String): String {
            // Names up to 14 characters are kept whole; longer ones keep only their first 13, so a
            // 20-character name yields the prefix plus 13 characters.
            val strippedName = if (name.length > 14) name.substring(0, 13) else name
            return "RFAccount" + strippedName
        }
    }

    fun debug(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.DEBUG, tag, message, throwable)

    fun error(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.ERROR, tag, message, throwable)

    fun info(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.INFO, tag, message, throwable)

    fun verbose(tag: String, message: String, throwable: Throwable? = null) =
        log(Log.VERBOSE, tag, message, throwable)

    private fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        // Android priorities rise from VERBOSE to ASSERT, so the default ERROR lets only error
        // through, and ASSERT suppresses every method here.
        if (level > priority) {
            return
        }

        when (priority) {
            Log.DEBUG -> Log.d(tag, message, throwable)
            Log.ERROR -> Log.e(tag, message, throwable)
            Log.INFO -> Log.i(tag, message, throwable)
            Log.VERBOSE -> Log.v(tag, message, throwable)
            Log.WARN -> Log.w(tag, message, throwable)
        }
    }
}

/*
 * Static-style logger for Kotlin and Java: JvmStatic and JvmOverloads give Java callers static
 * two- and three-argument forms, and a null message is sent as an empty string while a null tag or
 * throwable is passed on unchanged.
 */
package com.talviren.echoes.core.utils

/**
 * Logging used across the echoes core (Kotlin and Java callers); hands each line on to android.util.Log.
 */
object Log {

    @JvmStatic
    @JvmOverloads
    fun v(tag: String?, message: String?, throwable: Throwable? = null) {
        android.util.Log.v(tag, message.orEmpty(), throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, message: String?, throwable: Throwable? = null) {
        android.util.Log.d(tag, message.orEmpty(), throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, message: String?, throwable: Throwable? = null) {
        android.util.Log.w(tag, message.orEmpty(), throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) {
        android.util.Log.e(tag, message.orEmpty(), throwable)
    }
}

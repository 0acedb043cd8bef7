/*
 * Sends SDK log calls to android.util.Log, but only while the global DEBUG_MODE flag or the event
 * flag set through setDebugEevent is on. Each public level method, with or without a throwable,
 * passes a private priority code to one of two matching log functions. Those functions rewrite the
 * tag, then pick the Log level from the code. When both flags are off, every call returns without
 * logging anything.
 */
package com.soltebex.util

import com.soltebex.global.MNGConstants

/**
 * Logging for debug mode; mDebugEvent enables it outside debug mode too
 */
object MNGDebugLog {
    /**
     * These private priority codes are matched by the if chains in both log functions. They are
     * not Log's own level constants.
     */
    private const val E = 0
    private const val W = 1
    private const val D = 2
    private const val I = 3
    private const val V = 4

    /**
     * Starts false and is read on every call, so switching it takes effect from the next message
     * on.
     */
    private var mDebugEvent: Boolean = false

    private fun log(
        priority: Int,
        tag: String,
        msg: String,
    ) {
        if (MNGConstants.DEBUG_MODE || mDebugEvent) {
            var tag = tag
            var tagc: String? = ""
            // Tag example: "MNGBanner...load" becomes "MNGBanner:load", and the split keeps
            // "MNGBanner". Removing each "MNG" from that part then gives "BlueStack:Banner". A
            // first part of exactly "MNG-Ads-SDK" maps to plain "BlueStack".
            tag = tag.replace("...", ":")
            var p = tag.split(":")

            // Only the first part of the tag is kept
            tagc = p.firstOrNull()

            tagc = if (tagc == "MNG-Ads-SDK" || tagc == null) "BlueStack" else "BlueStack:" + tagc.replace("MNG", "")
            // A priority outside E to V matches no branch, so nothing is logged.
            if (priority == E) {
                android.util.Log.e(tagc, msg)
            } else if (priority == W) {
                android.util.Log.w(tagc, msg)
            } else if (priority == D) {
                android.util.Log.d(tagc, msg)
            } else if (priority == I) {
                android.util.Log.i(tagc, msg)
            } else if (priority == V) {
                android.util.Log.v(tagc, msg)
            }
        }
    }

    /**
     * Warning Debug mode
     */
    @JvmStatic
    fun w(
        tag: String,
        msg: String,
    ) {
        log(W, tag, msg)
    }

    @JvmStatic
    fun w(
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        log(W, tag, msg, e)
    }

    /**
     * Error Debug mode
     */
    @JvmStatic
    fun e(
        tag: String,
        msg: String,
    ) {
        log(E, tag, msg)
    }

    @JvmStatic
    fun e(
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        log(E, tag, msg, e)
    }

    /**
     * Debug mode
     */
    @JvmStatic
    fun d(
        tag: String,
        msg: String,
    ) {
        log(D, tag, msg)
    }

    @JvmStatic
    fun d(
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        log(D, tag, msg, e)
    }

    /**
     * Info Debug mode
     */
    @JvmStatic
    fun i(
        tag: String,
        msg: String,
    ) {
        log(I, tag, msg)
    }

    @JvmStatic
    fun i(
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        log(I, tag, msg, e)
    }

    /**
     * Verbose Debug mode
     */
    @JvmStatic
    fun v(
        tag: String,
        msg: String,
    ) {
        log(V, tag, msg)
    }

    @JvmStatic
    fun v(
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        log(V, tag, msg, e)
    }

    private fun getTag(key: String): String = "MNG-Ads-SDK-v5.4.4: $key"

    /**
     * Passing true turns logging on even when DEBUG_MODE is off. Passing false leaves DEBUG_MODE
     * as the only switch.
     */
    @JvmStatic
    fun setDebugEevent(debugEventSet: Boolean) {
        MNGDebugLog.mDebugEvent = debugEventSet
    }

    /**
     * Uses the same tag rules as the two-argument log above, so keep both in step when changing
     * the tag format.
     */
    private fun log(
        priority: Int,
        tag: String,
        msg: String,
        e: Throwable,
    ) {
        if (MNGConstants.DEBUG_MODE || mDebugEvent) {
            var tag = tag
            var tagc: String? = ""
            tag = tag.replace("...", ":")
            val p = tag.split(":")

            // Only the first part of the tag is kept
            tagc = p.firstOrNull()

            tagc = if (tagc == "MNG-Ads-SDK" || tagc == null) "BlueStack" else "BlueStack:" + tagc.replace("MNG", "")
            if (priority == E) {
                android.util.Log.e(tagc, msg, e)
            } else if (priority == W) {
                android.util.Log.w(tagc, msg, e)
            } else if (priority == D) {
                android.util.Log.d(tagc, msg, e)
            } else if (priority == I) {
                android.util.Log.i(tagc, msg, e)
            } else if (priority == V) {
                android.util.Log.v(tagc, msg, e)
            }
        }
    }
}

package com.talviren.player.logger

internal object LogHelper {
    private const val LOG_PREFIX = "RFPlayer"
    private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length
    private const val MAX_LOG_TAG_LENGTH = 23

    // Truncates long names so the prefixed tag stays within the tag length limit
    fun makeLogTag(str: String): String {
        // With the 8-character prefix, names over 15 characters keep 14, e.g.
        // "PlayerCoroutineScope" becomes "RFPlayerPlayerCoroutin" (22 characters).
        return if (str.length > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            "$LOG_PREFIX${str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)}"
        } else {
            "$LOG_PREFIX$str"
        }
    }

    fun makeLogTag(cls: Class<*>): String {
        return makeLogTag(cls.simpleName)
    }
}

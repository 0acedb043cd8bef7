package com.talviren.analytics.utils

/**
 * Text sent to the trackers as labels and names.
 */
object TextFormatter {
    /** Line breaks and runs of spaces become one space, ends are trimmed: " Le\n  Jazz " gives "Le Jazz". Null stays null. */
    fun sanitize(text: String?): String? = text?.replace(Regex("\\s+"), " ")?.trim()
}

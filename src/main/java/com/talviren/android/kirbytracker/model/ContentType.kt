/*
 * Closed set of content kinds, each carrying its wire string.
 */
package com.talviren.android.kirbytracker.model

internal enum class ContentType(val value: String) {
    AUDIO("audio"),
    ;

    companion object
}

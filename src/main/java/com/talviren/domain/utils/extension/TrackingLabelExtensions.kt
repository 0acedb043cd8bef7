package com.talviren.domain.utils.extension

/**
 * Tracking label sent for a day the trackers have no name for.
 */
fun String.Companion.unsupportedDay(): String = "unknown"

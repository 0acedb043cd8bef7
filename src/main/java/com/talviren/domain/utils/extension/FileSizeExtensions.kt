/*
 * Picks the largest base-1024 unit the size reaches and prints the value with at most one decimal.
 */
package com.talviren.domain.utils.extension

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 * This size in bytes in the largest of [units] (bytes, kilobytes, ... in steps of 1024) that keeps
 * it at 1 or more, e.g. 1536 with ["B", "KB"] gives "1.5 KB". Without units, the bytes are shown.
 */
fun Long.formatFileSize(units: Array<String>): String {
    if (units.isEmpty()) return toString()
    if (this <= 0) return "0 ${units[0]}"
    // Example: 1536 gives a log ratio of 1.06, so group 1 and 1536 / 1024 = 1.5 with the second
    // unit; the cap keeps sizes beyond the last unit in that unit.
    val group = (log10(toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.lastIndex)
    return "${DecimalFormat("#,##0.#").format(this / 1024.0.pow(group))} ${units[group]}"
}

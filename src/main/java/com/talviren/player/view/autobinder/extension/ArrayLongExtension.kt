/*
 * Returns the element nearest to reference, keeping the earlier one on ties (for [3, 7] and 5, the
 * result is 3), or reference itself when the array is empty.
 */
package com.talviren.player.view.autobinder.extension

import kotlin.math.abs

internal fun Array<Long>.closest(reference: Long): Long =
    this.fold(
        initial = firstOrNull(),
        operation = { acc, long ->
            val distance = abs(reference - long)
            when {
                acc == null || distance < abs(reference - acc) -> long
                else -> acc
            }
        }
    ) ?: reference

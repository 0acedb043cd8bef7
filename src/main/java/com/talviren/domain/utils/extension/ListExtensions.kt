/*
 * Clamps the start to 0..size and the end to start..size; on 3 elements, (-2, 10) gives all three
 * and (2, 1) gives an empty list.
 */
package com.talviren.domain.utils.extension

/**
 * [subList] with both bounds clamped to the list, so bounds that are negative or past the end
 * give a shorter (possibly empty) list instead of throwing.
 */
fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    val from = fromIndex.coerceIn(0, size)
    return subList(from, toIndex.coerceIn(from, size))
}

/*
 * Null-handling helpers: the fallback lambdas run only when the receiver is null, and the
 * ifNotNull forms run their block only on a non-null value, otherwise returning null.
 */
package com.talviren.domain.utils.extension

/**
 * Small helpers for nullable values shared by the domain, data and presentation layers.
 */
inline fun <T> T?.orDefault(default: () -> T): T = this ?: default()

inline fun <T> T?.orElse(default: () -> T): T = this ?: default()

fun Boolean?.orFalse(): Boolean = this ?: false

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

inline fun <T : Any, R> T?.ifNotNull(block: (T) -> R): R? = this?.let(block)

/**
 * Both ifNotNull forms compile to a static method that takes the value and the block, so this one
 * needs its own JVM name to avoid a clash.
 */
@JvmName("ifValueNotNull")
inline fun <T : Any, R> ifNotNull(value: T?, block: (T) -> R): R? = value?.let(block)

fun String.Companion.empty(): String = ""

/**
 * Tracking label sent for a day the trackers have no name for.
 */
fun String.Companion.unsupportedDay(): String = "unknown"

/**
 * Adds the element only when the collection doesn't hold it yet; true when it was added.
 */
fun <T> MutableCollection<T>.addIfAbsent(element: T): Boolean = if (contains(element)) false else add(element)

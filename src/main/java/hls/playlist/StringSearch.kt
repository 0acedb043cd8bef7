/*
 * Provides line-based lookups on playlist text: the first or last line holding a key, cut down to
 * its value; a line by index; or the seconds after "=". JvmName exposes these to Java as static
 * methods of StringSearch.
 */
@file:JvmName("StringSearch")

package hls.playlist

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Matching uses contains, not a line start. For example, with text "XA:5\nA:1" and key "A", the
 * first match is "XA:5", and because the "A:" prefix is not at its start, that line is returned
 * unchanged.
 */
fun String.firstValue(key: String): String = findFirstMatch(key).valueAfterKey(key)

/**
 * With text "A:1\nB:2\nA:3" and key "A", this gives "3" where firstValue gives "1".
 */
fun String.lastValue(key: String): String = findLastMatch(key).valueAfterKey(key)

/**
 * Throws if n is outside the range of line indices.
 */
fun String.lineAt(n: Int): String = lines()[n]

// Reads the number of seconds after "=" and turns it into a duration.
fun String.parseSeconds(): Duration {
    // Uses the text after the first "=", up to any second "=". For example, "X=10" gives 10
    // seconds. Throws if there is no "=" or if that text is not an integer.
    return split("=")[1].toInt().seconds
}

/**
 * Scans the lines in order and returns the first one that contains key. Throws
 * NoSuchElementException if no line contains it.
 */
private fun String.findFirstMatch(key: String): String = lines().first { it.contains(key) }

/**
 * Scans from the last line backward, so the last line containing key wins. Throws
 * NoSuchElementException if no line contains it.
 */
private fun String.findLastMatch(key: String): String = lines().last { it.contains(key) }

// Trims the line, drops a trailing "," and the leading "key:".
private fun String.valueAfterKey(key: String): String {
    // For example, with key "A", the line " A:foo, " gives "foo".
    return trim().removeSuffix(",").removePrefix("$key:")
}

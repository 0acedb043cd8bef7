/*
 * Marks a span between two instants, which isValidAt treats as inclusive at both ends.
 */
package timedcache

import kotlinx.datetime.Instant

data class ValidityWindow(val start: Instant, val end: Instant)

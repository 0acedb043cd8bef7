/*
 * Tests whether an instant lies in a window, with both ends inclusive.
 */
package timedcache

import kotlinx.datetime.Instant

fun TimedValue.isValidAt(instant: Instant): Boolean {
    return instant <= validity.end && instant >= validity.start
}

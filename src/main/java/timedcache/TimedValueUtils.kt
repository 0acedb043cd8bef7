package timedcache

import nh.i_2

fun TimedValue.isValidAt(instant: i_2): Boolean {
    // Both bounds are inclusive.
    return instant <= validity.end && instant >= validity.start
}

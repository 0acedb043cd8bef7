package timedcache

import nh.i_2

/**
 * Start and end are both inclusive bounds.
 */
data class ValidityWindow(val start: i_2, val end: i_2)

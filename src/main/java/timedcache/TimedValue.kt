/*
 * Pairs any value, possibly null, with the window in which it counts as valid.
 */
package timedcache

data class TimedValue(val value: Any?, val validity: ValidityWindow)

/*
 * Stores the timed values for one key and picks the one that is valid at a given instant.
 */
package timedcache

import kotlinx.datetime.Instant

/**
 * The values cached under one key, newest first.
 */
data class ValueHistory(val values: List<TimedValue>) {
    /**
     * valueAt returns the first match, so the caller must keep the list newest first.
     */
    fun withValues(values: List<TimedValue>): ValueHistory = copy(values = values)
}

object ValueHistoryLookup {
    /**
     * The newest value whose window holds the instant, or null.
     */
    fun valueAt(history: ValueHistory, instant: Instant): TimedValue? =
        history.values.firstOrNull { it.isValidAt(instant) }
}

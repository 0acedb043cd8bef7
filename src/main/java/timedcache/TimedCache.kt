/*
 * Maps any key, null included, to a history of timed values. Lookups pass that history and an
 * instant to ValueHistoryLookup, and an absent key yields null.
 */
package timedcache

import kotlinx.datetime.Instant

class TimedCache() {
    private val entries = mutableMapOf<Any?, ValueHistory>()

    fun getValueAt(key: Any?, instant: Instant): TimedValue? {
        val entry = entries[key]
        if (entry != null) {
            return ValueHistoryLookup.valueAt(entry, instant)
        }
        return null
    }

    fun addValue(key: Any?, value: TimedValue) {
        val entry = entries.getOrPut(key) { ValueHistory(emptyList()) }
        // Prepends the value, so each history lists the newest entry first.
        entries[key] = entry.withValues(listOf(value) + entry.values)
    }
}

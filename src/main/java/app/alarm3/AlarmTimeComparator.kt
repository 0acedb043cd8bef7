/*
 * Orders alarms by next occurrence, earliest first, using compareValues, which places a null value
 * before any non-null one.
 */
package app.alarm3

import app.alarm2.Alarm

class AlarmTimeComparator : Comparator<Alarm> {
    override fun compare(alarm: Alarm, other: Alarm): Int {
        return compareValues(alarm.nextOccurrence, other.nextOccurrence)
    }
}

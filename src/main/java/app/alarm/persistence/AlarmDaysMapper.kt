package app.alarm.persistence

import app.alarm2.Recurrence
import java.time.DayOfWeek

/**
 * Translates the alarm recurrence model into a persistence-layer day set.
 *
 * An alarm that does not repeat maps to an empty set; a [Recurrence.WeekdayRepeat] maps to its
 * weekdays.
 */
internal fun toDaySet(recurrence: Recurrence): Set<DayOfWeek> =
    when (recurrence) {
      // An empty set stands for no repetition, so an empty day set must not be used for a
      // repeating alarm.
      Recurrence.NoRepeat -> emptySet()
      is Recurrence.WeekdayRepeat -> recurrence.days
    }

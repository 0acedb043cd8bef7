package dateformat

import java.time.format.DateTimeFormatter

/** Date and time patterns the schedule rows show. */
object Formats {
    /** Hour and minute of a program's start, such as "07:30". */
    fun timeFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
}

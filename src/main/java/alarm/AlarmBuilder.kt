/*
 * Collects an alarm's settings in mutable fields and turns them into an immutable Alarm through
 * build(). fromAlarm seeds a builder from an existing Alarm, and chained setters then change it.
 * computeTime must run before build() for nextOccurrence to be anything but DISTANT_FUTURE,
 * because fromAlarm does not copy it. Snooze state is checked against the injected clock when set,
 * and is packed with referenceTime into a Snooze snapshot.
 */
package alarm

import app.alarm2.Alarm
import app.alarm2.Recurrence
import app.alarm2.Ringtone
import app.alarm2.Snooze
import java.time.DayOfWeek
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime

class AlarmBuilder(private val id: String, private val referenceTime: Duration, private val clock: Clock) {
    companion object {
        /**
         * Uses the system clock, so the stale-snooze check in setSnooze compares against real
         * time. Days are copied only when the recurrence is WeekdayRepeat, so a NoRepeat alarm
         * starts with an empty selection.
         */
        fun fromAlarm(alarm: Alarm, referenceTime: Duration): AlarmBuilder =
            AlarmBuilder(alarm.id, referenceTime, Clock.System).also { builder ->
                builder.setHour(alarm.hour)
                builder.setVolume(alarm.volumePercent)
                builder.setRingtone(alarm.ringtone)
                builder.setEnabled(alarm.enabled)
                alarm.shooter.let {
                    if (it is Recurrence.WeekdayRepeat) {
                        it.days.forEach { day -> builder.addDay(day) }
                    }
                }
                // Goes through the same staleness check as any caller, so an old snooze is dropped
                // rather than restored.
                builder.setSnooze(alarm.snooze.lastSnoozeInstant, alarm.snooze.count)
            }
    }

    private val days = DaySelection()
    private var hour: LocalTime = LocalTime(8, 0)
    private var ringtone: Ringtone? = null
    private var ringtoneId: String? = null
    private var volume: Int = 50

    /**
     * Starts as DISTANT_FUTURE; computeTime may replace it with null, which build maps back to
     * DISTANT_FUTURE.
     */
    private var time: Instant? = Instant.DISTANT_FUTURE
    private var enabled = true
    private var snoozedUntil: Instant? = null
    private var snoozeCount: Int = 0

    fun getRingtoneId(): String? = ringtoneId

    fun getVolume() = volume

    fun setRingtoneId(ringtoneId: String): AlarmBuilder {
        this.ringtoneId = ringtoneId
        return this
    }

    fun setEnabled(enabled: Boolean): AlarmBuilder {
        this.enabled = enabled
        return this
    }

    fun isEnabled(): Boolean = enabled

    fun addDay(day: DayOfWeek): AlarmBuilder = apply { days.addDay(day) }

    /**
     * The parameter shadows the field, but addDay still writes into the field, one day at a time.
     */
    fun addDays(days: Set<DayOfWeek>): AlarmBuilder = apply { days.forEach { addDay(it) } }

    fun getDays(): Set<DayOfWeek> = days.getDays()

    fun removeDay(day: DayOfWeek): AlarmBuilder = apply { days.removeDay(day) }

    /**
     * Clamps into 0..100, e.g. 150 becomes 100 and -5 becomes 0.
     */
    fun setVolume(volume: Int): AlarmBuilder = apply { this.volume = volume.coerceIn(0..100) }

    /**
     * Any exception from transform, or a null result that requireNotNull turns into an exception,
     * is swallowed and leaves hour unchanged.
     */
    fun <T> tryHour(input: T, transform: (T) -> LocalTime?): AlarmBuilder = apply {
        runCatching {
            requireNotNull(transform(input))
        }.onSuccess {
            hour = it
        }
    }

    fun setHour(hour: LocalTime): AlarmBuilder = apply {
        tryHour(hour) { it }
    }

    fun getHour() = hour

    fun computeTime(compute: (Recurrence, Snooze, LocalTime) -> Instant?): AlarmBuilder = apply {
        time = compute(days.toRepeat(), snapshot(), hour)
    }

    fun setRingtone(ringtone: Ringtone): AlarmBuilder = apply { this.ringtone = ringtone }
    fun getRingtone() = ringtone

    fun getId() = id

    /**
     * Only ever disables; it never turns an alarm back on when days exist.
     */
    fun disableIfNoDays(): AlarmBuilder = apply {
        if (days.getDays().isEmpty()) enabled = false
    }

    private fun snapshot() = Snooze(referenceTime, snoozedUntil, snoozeCount)

    fun toggleEnabled(): AlarmBuilder = apply {
        enabled = enabled.not()
    }

    /**
     * Re-enables the alarm and records the current clock time, not a future wake time, as
     * snoozedUntil.
     */
    fun snooze(): AlarmBuilder = apply {
        enabled = true
        snoozedUntil = clock.now()
        snoozeCount += 1
    }

    /**
     * Accepts the values only when snoozedUntil is non-null and less than referenceTime plus one
     * hour in the past. For example, with referenceTime at 10 min, a value 30 min old passes (30 <
     * 70) and one 2 h old is ignored. When a value is rejected, both existing fields are kept, not
     * reset.
     */
    fun setSnooze(snoozedUntil: Instant?, snoozeCount: Int): AlarmBuilder = apply {
        val max = 1.hours
        snoozedUntil
            ?.takeIf { clock.now() - it < referenceTime + max }
            ?.let { until ->
                this.snoozeCount = snoozeCount
                this.snoozedUntil = until
            }
    }

    fun resetSnooze() = apply {
        snoozeCount = 0
        snoozedUntil = null
    }

    /**
     * Throws IllegalArgumentException when no ringtone was set.
     */
    fun build() =
        Alarm(
            id = id,
            shooter = days.toRepeat(),
            hour = hour,
            enabled = enabled,
            ringtone = requireNotNull(ringtone) { "Ringtone is required to set an alarm" },
            // A cleared time means no next occurrence: it sorts after every scheduled alarm.
            nextOccurrence = time ?: Instant.DISTANT_FUTURE,
            volumePercent = volume,
            snooze = snapshot(),
        )
}

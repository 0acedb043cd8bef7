/*
 * Keeps the stored alarm set and the system alarm in step. Each write goes through changed, which
 * stores the change, recomputes the earliest upcoming ring over all alarms with nextRingTime,
 * schedules it with AlarmManager, then broadcasts a data update.
 */
package fr.talviren.alarm.domain

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import fr.talviren.alarm.broadcast.AlarmIntentBuilder
import fr.talviren.alarm.data.repository.AlarmRepository
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.model.NextAlarm
import java.util.Calendar

internal class AlarmDomainImpl(
    private val context: Context,
    private val repository: AlarmRepository
) : AlarmDomain {

    private val mapper = Alarm.Mapper()

    override fun getAll(): Array<Alarm> = repository.findAll()

    override fun getNextAlarm(): NextAlarm? {
        val now = System.currentTimeMillis()
        // Each enabled alarm yields its next ring time and the earliest wins; null means no alarm
        // can ring within the coming week.
        return repository.findAll()
            .mapNotNull { alarm -> nextRingTime(alarm, now)?.let { NextAlarm(alarm, it) } }
            .minByOrNull { it.timeInMillis }
    }

    override fun createOrUpdate(alarm: Alarm) = changed { repository.insertOrUpdate(alarm) }

    override fun delete(alarmId: Long) = changed { repository.deleteById(alarmId) }

    override fun clearAll() = changed { repository.deleteAll() }

    /**
     * A one-shot alarm turns itself off once it has rung; a repeating one only drops its snooze.
     */
    override fun onAlarmRang(alarm: Alarm) = changed {
        // Clearing snoozeAtMillis makes nextRingTime fall back to the regular hour and days.
        repository.insertOrUpdate(alarm.copy(enabled = alarm.enabled && alarm.days.isNotEmpty(), snoozeAtMillis = 0L))
    }

    override fun onAlarmSnooze(alarm: Alarm) = changed {
        // With the default 540000 ms, snoozing at time t rings again at t plus 9 minutes.
        repository.insertOrUpdate(alarm.copy(snoozeAtMillis = System.currentTimeMillis() + alarm.snoozeTimeInMillis))
    }

    private fun changed(change: () -> Unit) {
        // The change must be stored first, since getNextAlarm reads the set back from the
        // repository.
        change()
        schedule(getNextAlarm())
        context.sendBroadcast(AlarmIntentBuilder.buildCallbackOnDataUpdateAction(context))
    }

    /**
     * One system alarm at a time: the next ring replaces (or, with none left, cancels) the last one.
     */
    private fun schedule(nextAlarm: NextAlarm?) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val data = nextAlarm?.let { mapper.toBundle(it.alarm) } ?: android.os.Bundle()
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, replacing its extras
        // with the next alarm's bundle.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, AlarmIntentBuilder.buildRingAction(context, data),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (nextAlarm == null) {
            alarmManager.cancel(pendingIntent)
        } else {
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(nextAlarm.timeInMillis, null), pendingIntent)
        }
    }

    private fun nextRingTime(alarm: Alarm, now: Long): Long? {
        if (!alarm.enabled) return null
        // A pending snooze takes priority over the regular schedule.
        if (alarm.snoozeAtMillis > now) return alarm.snoozeAtMillis
        val calendar = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, alarm.hour)
            set(Calendar.MINUTE, alarm.minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Tries today and the next seven days. For example, on a Monday at 09:00 an 08:00 alarm
        // set for Wednesday fails Monday (already past) and Tuesday (not listed), then returns
        // Wednesday 08:00; a one-shot alarm takes the first future time.
        for (day in 0..7) {
            if (calendar.timeInMillis > now &&
                (alarm.days.isEmpty() || alarm.days.contains(calendar.get(Calendar.DAY_OF_WEEK)))
            ) {
                return calendar.timeInMillis
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return null
    }
}

/*
 * Implements AlarmPort by forwarding each schedule and cancel call unchanged to the injected
 * AlarmScheduler, returning its result.
 */
package app.radio

import app.alarm.AlarmScheduler
import kotlinx.datetime.Instant
import app.alarm.AlarmPort

class AlarmPortAdapter(
    private val alarmScheduler: AlarmScheduler
) : AlarmPort {

    override fun schedule(id: String, instant: Instant) =
        alarmScheduler.scheduleAlarm(id, instant)

    override fun cancel(id: String) =
        alarmScheduler.cancelAlarm(id)
}

package app.radio

import app.alarm.AlarmScheduler
import nh.i_2
import port.AlarmPort

class AlarmPortAdapter(
    private val alarmScheduler: AlarmScheduler
) : AlarmPort {

    /**
     * Forwards the id and instant to the scheduler unchanged.
     */
    override fun schedule(id: String, instant: i_2) =
        alarmScheduler.scheduleAlarm(id, instant)

    override fun cancel(id: String) =
        alarmScheduler.cancelAlarm(id)
}

/*
 * Implements NotificationPort by passing each dismissed id to the AlarmIdListener's onAlarmId.
 */
package app.radio

import app.alarm.AlarmIdListener
import app.alarm.NotificationPort

class NotificationPortAdapter(
    private val notificationHandler: AlarmIdListener
) : NotificationPort {

    override fun dismiss(id: String) =
        notificationHandler.onAlarmId(id)
}

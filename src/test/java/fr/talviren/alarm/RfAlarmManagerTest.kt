/*
 * Checks the alarm path from start to end. The manager schedules a one-shot alarm with the system
 * AlarmManager. The ring receiver then handles the intent saved in the pending intent, starts the
 * ring activity and turns the alarm off. The turn-off is not finished when onReceive returns, so
 * the test polls the stored alarm until a five-second deadline.
 */
package fr.talviren.alarm

import android.app.AlarmManager
import android.content.Context
import fr.talviren.alarm.activity.AlarmActivity
import fr.talviren.alarm.broadcast.AlarmRingReceiver
import fr.talviren.alarm.model.Alarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A one-shot alarm set through the manager is scheduled with the system; when it fires, the ring
// screen opens and the alarm turns itself off.
@RunWith(RobolectricTestRunner::class)
class RfAlarmManagerTest {

    @Test
    fun setAlarmIsScheduledAndRings() {
        val context = RuntimeEnvironment.getApplication()
        val manager = RfAlarmManager.newInstance(context)
        manager.createOrUpdate(Alarm(hour = 7, minute = 30, customValue = "1"))

        val next = manager.nextAlarm
        assertNotNull(next)
        // The shadowed system alarm's trigger time must equal the manager's own next-alarm time,
        // so both sides compute the same moment.
        val scheduled = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(next!!.timeInMillis, scheduled.triggerAtTime)

        // Delivers the intent the pending intent holds, as the system would at trigger time,
        // without waiting for the real clock.
        AlarmRingReceiver().onReceive(context, shadowOf(scheduled.operation).savedIntent)

        assertEquals(AlarmActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms until the stored alarm reads disabled or five seconds pass; the
        // assertion below then decides the outcome.
        while (manager.all.single().enabled && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertFalse(manager.all.single().enabled)
    }
}

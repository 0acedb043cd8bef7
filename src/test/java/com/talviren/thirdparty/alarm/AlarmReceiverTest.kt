/*
 * Starts a Koin graph from the alarm modules plus a stub repository holding one alarm, sends a
 * boot-completed broadcast to the receiver, and checks what the shadow alarm manager was given.
 * The test polls the alarm manager for up to five seconds instead of assuming the work is done
 * once the looper idles. The expected trigger is recomputed from the system clock and time zone as
 * the next 7:30 local time, and the pending intent's data must carry the alarm id. stopKoin after
 * each test clears the global graph for the next one.
 */
package com.talviren.thirdparty.alarm

import alarm.AlarmBuilder
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.alarm.AlarmDataConfiguration
import app.alarm.ItemRepositoryPort
import app.alarm2.Alarm
import app.alarm2.Ringtone
import app.di8.AppModule
import com.talviren.thirdparty.alarm.data.AlarmReceiver
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// After a reboot the receiver, through the alarm modules' graph, schedules the next enabled
// alarm with the system alarm clock.
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    /**
     * A repository stub over a fixed list. Writes do nothing and every read returns the given
     * alarms, so the receiver sees exactly this one.
     */
    private class StoredAlarms(private val alarms: List<AlarmBuilder>) : ItemRepositoryPort {
        override suspend fun insert(alarm: Alarm) = Unit
        override suspend fun findById(id: String) = alarms.find { it.getId() == id }
        override suspend fun deleteById(id: String) = Unit
        override suspend fun loadAll() = alarms
        override fun observeAll(): Flow<List<AlarmBuilder>> = flowOf(alarms)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bootSchedulesNextAlarm() {
        val context = RuntimeEnvironment.getApplication()
        // Built with the real system clock, so the expected time below is computed from that same
        // clock.
        val alarm = AlarmBuilder("a1", 5.minutes, Clock.System)
            .setHour(LocalTime(7, 30))
            .setRingtone(Ringtone("fip", "#000000FF", "fip", "FIP", true))
        startKoin {
            androidContext(context)
            modules(
                app.alarm.module,
                AppModule.module,
                module {
                    single { AlarmDataConfiguration("rfalarm://alarm", "", "") }
                    single<ItemRepositoryPort> { StoredAlarms(listOf(alarm)) }
                },
            )
        }
        // Registered at runtime, so the broadcast sent next reaches this receiver instance.
        context.registerReceiver(AlarmReceiver(), IntentFilter(Intent.ACTION_BOOT_COMPLETED), Context.RECEIVER_NOT_EXPORTED)
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Runs the broadcast delivery on the main looper; scheduling may complete later, hence the
        // poll below.
        shadowOf(Looper.getMainLooper()).idle()

        val alarmManager = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to five seconds; the !! below fails the test if nothing was
        // scheduled by then.
        while (alarmManager.peekNextScheduledAlarm() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val scheduled = alarmManager.peekNextScheduledAlarm()!!

        val now = Clock.System.now()
        val today = now.toLocalDateTime(TimeZone.currentSystemDefault()).date.atTime(7, 30).toInstant(TimeZone.currentSystemDefault())
        // If 7:30 today has already passed, the alarm goes to the next day. For example, at 9:00
        // the expected trigger is tomorrow's 7:30.
        val expected = if (today > now) today else today + 1.days
        assertEquals(expected.toEpochMilliseconds(), scheduled.triggerAtTime)
        // The pending intent's data URI carries the alarm id as its id query parameter.
        assertEquals("a1", shadowOf(scheduled.operation).savedIntent.data!!.getQueryParameter("id"))
    }
}

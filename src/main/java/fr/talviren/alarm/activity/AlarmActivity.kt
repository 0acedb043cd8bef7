/*
 * Shows over the lock screen, starts the ringtone using the alarm bundle from the launching
 * intent, and offers stop and snooze buttons. Each button reports that same bundle to
 * AlarmEventManager and then finishes; onDestroy stops the ringtone.
 */
package fr.talviren.alarm.activity

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import fr.talviren.alarm.R
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.service.AlarmEventManager
import fr.talviren.alarm.service.ringtone.DefaultRingtone

/**
 * The ringing screen: plays the ringtone at the alarm's volume until the user stops or snoozes.
 */
class AlarmActivity : Activity() {

    private lateinit var ringtone: DefaultRingtone
    private lateinit var eventManager: AlarmEventManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the screen appear and wake the display even while the device is locked.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        // Uses the same key as AlarmIntentBuilder.EXTRA_DATA; a missing extra becomes an empty
        // bundle, so the Alarm mapper still gets a bundle.
        val data = intent.getBundleExtra("fr.talviren.alarm.ALARM_EXTRA_DATA_KEY") ?: Bundle()
        eventManager = AlarmEventManager(this)
        ringtone = DefaultRingtone(this)
        ringtone.play(Alarm.Mapper().fromBundle(data).volume)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                id = R.id.alarm_activity_stop
                setText(R.string.alarm_activity_stop)
                setOnClickListener { eventManager.onAlarmStopped(data); finish() }
            })
            addView(Button(context).apply {
                id = R.id.alarm_activity_snooze
                setText(R.string.alarm_activity_snooze)
                setOnClickListener { eventManager.onAlarmSnoozed(data); finish() }
            })
        })
    }

    override fun onDestroy() {
        // Stopping here covers every way out of the screen, and both buttons lead here because
        // they finish the activity.
        ringtone.stop()
        super.onDestroy()
    }
}

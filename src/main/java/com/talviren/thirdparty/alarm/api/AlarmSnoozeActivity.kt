/*
 * Shows the snooze screen for one alarm: the alarm is taken from the launching intent's data URI,
 * and the activity finishes when the composable calls back.
 */
package com.talviren.thirdparty.alarm.api

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.alarm6.AlarmSnoozeView

/**
 * Alarm snooze activity
 */
public class AlarmSnoozeActivity : ComponentActivity() {

    /**
     * onCreate() override
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // intent.data may be null, and toString() on a null Uri? yields the string "null", so the
        // view always receives a non-null string.
        val id = intent.data
        setContent {
            AlarmSnoozeView(id.toString(), ::finish)
        }
    }
}

/*
 * Carries a new alarm's hour, minute, repeat days and activation flag as an event.
 */
package com.talviren.echoes.core.domain.alarm.event

class AddNewAlarmCallEvent(
    val hours: Int,
    val minutes: Int,
    val days: List<Int>,
    val isActivated: Boolean
)

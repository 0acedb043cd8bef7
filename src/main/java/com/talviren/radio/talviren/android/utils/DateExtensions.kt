package com.talviren.radio.talviren.android.utils

import android.text.format.DateUtils

/** True when this epoch-millis instant falls on the current calendar day (device time zone). */
fun Long.isToday(): Boolean = DateUtils.isToday(this)

/** True when this epoch-millis instant falls on the day before the current one (device time zone). */
fun Long.isYesterday(): Boolean = DateUtils.isToday(this + DateUtils.DAY_IN_MILLIS)

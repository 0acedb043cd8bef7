/*
 * Abstract contract for building Intents named after the alarms, search, show and station
 * activities; a concrete subclass must supply all five builders.
 */
package com.talviren.echoes.core.domain.common.config

import android.content.Intent
import com.talviren.echoes.core.data.echoes.station.enums.RefStation

abstract class IntentLinkConfig {

    abstract fun getAlarmsActivityIntent(): Intent

    abstract fun getAlarmsActivitySetAlarmIntent(hours: Int, minutes: Int, days: List<Int>): Intent

    abstract fun getSearchActivityIntent(): Intent

    abstract fun getShowActivityIntent(refStation: RefStation, showId: String, isFavourite: Boolean): Intent

    abstract fun getStationActivityIntent(refStation: RefStation): Intent
}

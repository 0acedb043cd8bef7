/*
 * Maps each intent request of the shared IntentLinkConfig base to a start intent for one of this
 * app's screens. Each override only asks the target activity or navigation object to build its
 * intent. None of them starts anything, so the caller chooses when to launch. The context given at
 * construction is the only state, and every method uses it.
 */
package com.talviren.radio.talviren.android.application.config

import android.content.Context
import android.content.Intent

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.screen.show.ShowActivity
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.screen.station.StationActivity

/**
 * The context is kept for the life of this object, since every intent here is built from it on
 * demand.
 */
class AppIntentLinkConfig(private val context: Context) : IntentLinkConfig() {

    /**
     * Only the station is set in the navigation data; its four other fields are passed as null.
     */
    override fun getStationActivityIntent(refStation: RefStation): Intent =
        StationActivity.getStartIntent(context, NavigationStationDto(refStation, null, null, null, null))

    /**
     * Only the show and its station are known here; the title is left empty.
     */
    override fun getShowActivityIntent(
        refStation: RefStation,
        showId: String,
        isFavourite: Boolean,
    ): Intent = ShowActivity.getStartIntent(
        context,
        NavigationShowDto(
            showId = showId,
            showTitle = "",
            isFavourite = isFavourite,
            stationId = refStation.name,
        ),
    )

    /**
     * Search has no activity of its own any more: it opens the main screen on its search tab.
     */
    override fun getSearchActivityIntent(): Intent =
        NavigationToActivity.NavigationMain(MainNavigation.SEARCH).createIntent(context)

    override fun getAlarmsActivityIntent(): Intent = AlarmsActivity.createIntent(context)

    /**
     * Hours, minutes and days go unchanged to AlarmsActivity; no range check is done on them here.
     */
    override fun getAlarmsActivitySetAlarmIntent(hours: Int, minutes: Int, days: List<Int>): Intent =
        AlarmsActivity.createSetAlarmIntent(context, hours, minutes, days)
}

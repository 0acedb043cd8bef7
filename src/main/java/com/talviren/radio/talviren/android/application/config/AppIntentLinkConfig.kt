package com.talviren.radio.talviren.android.application.config

import android.content.Context
import android.content.Intent

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import com.talviren.radio.talviren.android.screen.search.SearchActivity
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearchDto
import com.talviren.radio.talviren.android.screen.show.ShowActivity
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.screen.station.StationActivity

/**
 * Builds launch intents for app screens from core-layer requests, filling screen-specific
 * navigation DTOs with defaults.
 */
class AppIntentLinkConfig(private val context: Context) : IntentLinkConfig() {

    /**
     * Only the station is known here; the remaining navigation fields are passed as null.
     */
    override fun getStationActivityIntent(refStation: RefStation): Intent =
        StationActivity.getStartIntent(context, NavigationStationDto(refStation, null, null, null, null))

    /**
     * The show fallback image is picked from the station's brand so each show gets its brand's
     * placeholder artwork.
     */
    override fun getShowActivityIntent(
        refStation: RefStation,
        showId: String,
        isFavourite: Boolean,
    ): Intent = ShowActivity.getStartIntent(
        context,
        NavigationShowDto(
            showId,
            null,
            null,
            null,
            when (refStation.brand) {
                RefBrand.INTER -> R.drawable.img_fallback_show_inter_64
                RefBrand.INFO -> R.drawable.img_fallback_show_info_64
                RefBrand.FIP -> R.drawable.img_fallback_show_fip_64
                RefBrand.CULTURE -> R.drawable.img_fallback_show_culture_64
                RefBrand.BLEU -> R.drawable.img_fallback_show_bleu_64
                RefBrand.MUSIQUE -> R.drawable.img_fallback_show_musique_64
                RefBrand.MOUV -> R.drawable.img_fallback_show_mouv_64
            },
            isFavourite,
            refStation,
            false,
            false,
        ),
    )

    /**
     * Opens search with zero and both flags false, the plain default entry state.
     */
    override fun getSearchActivityIntent(): Intent = SearchActivity.getStartIntent(
        context,
        NavigationSearchDto(0, false, false),
    )

    override fun getAlarmsActivityIntent(): Intent = AlarmsActivity.getStartIntent(context)

    /**
     * Hours, minutes and days are forwarded unchanged; AlarmsActivity decides how they are
     * validated.
     */
    override fun getAlarmsActivitySetAlarmIntent(hours: Int, minutes: Int, days: List<Int>): Intent =
        AlarmsActivity.getStartAndSetAlarmIntent(context, hours, minutes, days)
}

/*
 * Turns an incoming Intent into a DeepLink that says what the app should do: start an activity,
 * switch a bottom navigation tab, show a diffusion, play a station or play from a search. The
 * set-alarm and media-play-from-search actions are recognized by the intent action. Every other
 * link is dispatched on the host of the data URI, compared against string resources, and its
 * parameters are read from the raw query by getDeepLinkQueryValue. hasDeepLink only answers yes or
 * no using a similar set of checks. manageIntent builds the result, getting activity intents from
 * IntentLinkConfig and a show's favourite state from FavouriteShowDatastore, and it clears the
 * data of URI intents.
 */
package com.talviren.echoes.core.domain.deeplink.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.MediaStore
import android.text.TextUtils
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.echoes.core.R
import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager.DeepLink.Type
import com.talviren.echoes.core.utils.extension.indexOfNullable

/**
 * Deep link manager
 */
class DeepLinkManager(
    private val context: Context,
    private val intentLinkConfig: IntentLinkConfig,
    private val favouriteShowDatastore: FavouriteShowDatastore
) {
    // region public nested class

    enum class MainBottomNavigationScreenType {
        /**
         * Tabs that a MAIN_BOTTOM_NAVIGATION link can select; the explore and podcasts hosts both
         * map to EXPLORE.
         */
        EXPLORE, RADIO, LIBRARY
    }

    /**
     * Result of manageIntent. The type says which of the nullable fields below is filled, and the
     * other fields stay null.
     */
    class DeepLink(val type: Type) {

        enum class Type {
            /**
             * Returned for a null intent, a missing URI or extras, an unknown host, or missing or
             * invalid parameters.
             */
            NONE,
            START_ACTIVITY,
            MAIN_BOTTOM_NAVIGATION,
            SHOW_DIFFUSION,
            PLAY,
            MEDIA_PLAY_FROM_SEARCH
        }

        /**
         * Set for START_ACTIVITY results to the activity intent built by IntentLinkConfig.
         */
        var intent: Intent? = null
        /**
         * Set for SHOW_DIFFUSION results.
         */
        var diffusionId: String? = null
        /**
         * Set for MAIN_BOTTOM_NAVIGATION results.
         */
        var bottomNavigationScreenType: MainBottomNavigationScreenType? = null
        /**
         * Set for PLAY results from the player host.
         */
        var refStation: RefStation? = null
        /**
         * Private and reached only through the accessor pair below, so it can only ever be set to
         * a non-null Bundle.
         */
        private var mediaPlayFromSearchParams: Bundle? = null

        fun getMediaPlayFromSearchParams(): Bundle? = mediaPlayFromSearchParams

        /**
         * Returns this, so the call can be chained after the constructor.
         */
        fun setMediaPlayFromSearchParams(mediaPlayFromSearchParams: Bundle): DeepLink {
            this.mediaPlayFromSearchParams = mediaPlayFromSearchParams
            return this
        }
    }

    // endregion

    // region public methods

    /**
     * Check if an intent has a deeplink.
     *
     * @param intent Intent
     * @return Boolean
     */
    fun hasDeepLink(intent: Intent?): Boolean {
        if (intent == null) return false

        // Both actions count as deep links here without their extras being looked at; the extras
        // are only read in manageIntent.
        if (intent.action == AlarmClock.ACTION_SET_ALARM) {
            return true
        }

        if (intent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) {
            return true
        }

        // Any other intent needs a data URI, and the branch is chosen by its host.
        val uri = intent.data ?: return false

        // Only the host is compared, so the scheme is never checked; a null host matches no
        // resource string and falls to false.
        val deepLinkHost = uri.host
        return when {
            // Player and station links need a non-empty stationId.
            deepLinkHost == context.getString(R.string.deep_link_player) -> {
                val stationId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_STATION_ID)
                !stationId.isNullOrEmpty()
            }

            deepLinkHost == context.getString(R.string.deep_link_explore) -> true
            deepLinkHost == context.getString(R.string.deep_link_podcasts) -> true
            deepLinkHost == context.getString(R.string.deep_link_radio) -> true
            deepLinkHost == context.getString(R.string.deep_link_library) -> true
            deepLinkHost == context.getString(R.string.deep_link_station) -> {
                val stationId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_STATION_ID)
                !stationId.isNullOrEmpty()
            }

            // A show link needs both a non-empty showId and a non-empty stationId; the early
            // return gives false directly.
            deepLinkHost == context.getString(R.string.deep_link_show) -> {
                val showId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_SHOW_ID)
                if (showId.isNullOrEmpty()) {
                    return false
                }

                val stationId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_STATION_ID)
                !stationId.isNullOrEmpty()
            }

            deepLinkHost == context.getString(R.string.deep_link_diffusion) -> {
                val diffusionId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_DIFFUSION_ID)
                return !diffusionId.isNullOrEmpty()
            }

            deepLinkHost == context.getString(R.string.deep_link_search) -> true
            deepLinkHost == context.getString(R.string.deep_link_alarms) -> true
            // Hours and minutes must both be present and digits only; isNotEmpty is needed because
            // TextUtils.isDigitsOnly accepts an empty string. For example, hours=7&minutes=30
            // passes and hours=7&minutes=3a fails. Days are not checked here.
            deepLinkHost == context.getString(R.string.deep_link_set_alarm) -> {
                val hours = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_ALARM_HOURS)
                    ?: return false
                val minutes = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_ALARM_MINUTES)
                    ?: return false

                hours.isNotEmpty() && TextUtils.isDigitsOnly(hours) &&
                        minutes.isNotEmpty() && TextUtils.isDigitsOnly(minutes)
            }

            else -> false
        }
    }

    /**
     * Get a deeplink from an intent action.
     *
     * @param intent Intent
     * @return DeepLink (including type)
     */
    fun manageIntent(intent: Intent?): DeepLink {
        if (intent == null) return DeepLink(Type.NONE)

        // If EXTRA_HOUR or EXTRA_MINUTES is absent, it becomes -1, and missing days become an
        // empty list; these values are passed unchanged to the alarm intent.
        if (intent.action == AlarmClock.ACTION_SET_ALARM) {
            val alarmHour = intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1)
            val alarmMinutes = intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1)
            val alarmDays = intent.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS) ?: listOf()

            val deepLink = DeepLink(Type.START_ACTIVITY)
            deepLink.intent =
                intentLinkConfig.getAlarmsActivitySetAlarmIntent(alarmHour, alarmMinutes, alarmDays)
            return deepLink
        }

        // A search needs extras, and the whole extras Bundle becomes the search parameters.
        if (intent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) {
            val bundle = intent.extras
            if (bundle == null) {
                return DeepLink(Type.NONE)
            }

            val deepLink = DeepLink(Type.MEDIA_PLAY_FROM_SEARCH)
            deepLink.setMediaPlayFromSearchParams(bundle)
            return deepLink
        }

        // With no data URI, none of the host branches can apply.
        val uri = intent.data ?: return DeepLink(Type.NONE)

        // The host is read before the data is cleared. Clearing changes the caller's Intent, so
        // calling this again on it gives NONE and hasDeepLink gives false. The action branches
        // above leave the intent unchanged.
        val deepLinkHost = uri.host
        // clear the intent data
        intent.data = null

        when {
            // The stationId is converted through ReqStation.valueFromId and then
            // RefStation.valueFromReqStation, and the result goes into a PLAY link.
            deepLinkHost == context.getString(R.string.deep_link_player) -> {
                val stationId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_STATION_ID)
                return if (stationId.isNullOrEmpty()) {
                    DeepLink(Type.NONE)
                } else {
                    val refStation = RefStation.valueFromReqStation(ReqStation.valueFromId(stationId))
                    val deepLink = DeepLink(Type.PLAY)
                    deepLink.refStation = refStation
                    deepLink
                }
            }

            deepLinkHost == context.getString(R.string.deep_link_explore) -> {
                val deepLink = DeepLink(Type.MAIN_BOTTOM_NAVIGATION)
                deepLink.bottomNavigationScreenType = MainBottomNavigationScreenType.EXPLORE
                return deepLink
            }

            // The podcasts host opens the same EXPLORE tab as the explore host.
            deepLinkHost == context.getString(R.string.deep_link_podcasts) -> {
                val deepLink = DeepLink(Type.MAIN_BOTTOM_NAVIGATION)
                deepLink.bottomNavigationScreenType = MainBottomNavigationScreenType.EXPLORE
                return deepLink
            }

            deepLinkHost == context.getString(R.string.deep_link_radio) -> {
                val deepLink = DeepLink(Type.MAIN_BOTTOM_NAVIGATION)
                deepLink.bottomNavigationScreenType = MainBottomNavigationScreenType.RADIO
                return deepLink
            }

            deepLinkHost == context.getString(R.string.deep_link_library) -> {
                val deepLink = DeepLink(Type.MAIN_BOTTOM_NAVIGATION)
                deepLink.bottomNavigationScreenType = MainBottomNavigationScreenType.LIBRARY
                return deepLink
            }

            // Same station conversion as the player host, but the result is a START_ACTIVITY link
            // to the station activity.
            deepLinkHost == context.getString(R.string.deep_link_station) -> {
                val stationId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_STATION_ID)
                return if (stationId.isNullOrEmpty()) {
                    DeepLink(Type.NONE)
                } else {
                    val refStation = RefStation.valueFromReqStation(ReqStation.valueFromId(stationId))
                    val deepLink = DeepLink(Type.START_ACTIVITY)
                    deepLink.intent = intentLinkConfig.getStationActivityIntent(refStation)
                    deepLink
                }
            }

            // A missing showId, or a missing or empty stationId, gives NONE. The show counts as a
            // favourite when the datastore returns an entry for its id, and that flag goes into
            // the show activity intent.
            deepLinkHost == context.getString(R.string.deep_link_show) -> {
                val showId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_SHOW_ID)
                    ?: return DeepLink(Type.NONE)
                val stationId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_STATION_ID)
                return if (stationId.isNullOrEmpty()) {
                    DeepLink(Type.NONE)
                } else {
                    val refStation = RefStation.valueFromReqStation(ReqStation.valueFromId(stationId))
                    val isFavouriteShow = favouriteShowDatastore.getById(showId) != null
                    val deepLink = DeepLink(Type.START_ACTIVITY)
                    deepLink.intent =
                        intentLinkConfig.getShowActivityIntent(refStation, showId, isFavouriteShow)
                    deepLink
                }
            }

            // The diffusion id is returned as it is, in a SHOW_DIFFUSION result, rather than as an
            // activity intent.
            deepLinkHost == context.getString(R.string.deep_link_diffusion) -> {
                val diffusionId = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_DIFFUSION_ID)
                return if (diffusionId != null) {
                    val deepLink = DeepLink(Type.SHOW_DIFFUSION)
                    deepLink.diffusionId = diffusionId
                    deepLink
                } else {
                    DeepLink(Type.NONE)
                }
            }

            // Search and alarms links take no parameters.
            deepLinkHost == context.getString(R.string.deep_link_search) -> {
                val deepLink = DeepLink(Type.START_ACTIVITY)
                deepLink.intent = intentLinkConfig.getSearchActivityIntent()
                return deepLink
            }

            deepLinkHost == context.getString(R.string.deep_link_alarms) -> {
                val deepLink = DeepLink(Type.START_ACTIVITY)
                deepLink.intent = intentLinkConfig.getAlarmsActivityIntent()
                return deepLink
            }

            // Hours and minutes follow the same rule as in hasDeepLink. Days are optional and
            // comma separated, and empty or non-digit entries are dropped: days=1,,3,x gives [1,
            // 3], and a missing days gives "" which splits to [""] and then to an empty list.
            deepLinkHost == context.getString(R.string.deep_link_set_alarm) -> {
                val hours = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_ALARM_HOURS)
                    ?: return DeepLink(Type.NONE)
                val minutes = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_ALARM_MINUTES)
                    ?: return DeepLink(Type.NONE)
                val daysString = getDeepLinkQueryValue(uri, DEEP_LINK_QUERY_ALARM_DAYS) ?: ""
                val days = daysString.split(",")

                return if (hours.isNotEmpty() && TextUtils.isDigitsOnly(hours) &&
                    minutes.isNotEmpty() && TextUtils.isDigitsOnly(minutes)
                ) {
                    val validDays =
                        days.mapNotNull { if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) it.toInt() else null }
                    val deepLink = DeepLink(Type.START_ACTIVITY)
                    deepLink.intent = intentLinkConfig.getAlarmsActivitySetAlarmIntent(
                        hours.toInt(), minutes.toInt(), validDays
                    )
                    deepLink
                } else {
                    DeepLink(Type.NONE)
                }
            }
            else -> return DeepLink(Type.NONE)
        }
    }

    // endregion

    // region private methods

    private fun getDeepLinkQueryValue(uri: Uri, key: String): String? {
        // Finds the first "key=" in the raw query and takes the text after it up to the next '&'.
        // Example: for the query stationId=12&showId=34 and the key showId, the match is at 13,
        // valueStart is 13+6+1=20, and the value is 34. It returns null when there is no query or
        // no match. A key followed directly by '&' or the end gives an empty string, so callers
        // also check for emptiness.
        val query: String = uri.query ?: return null
        val keyIndex = query.indexOfNullable("$key=") ?: return null
        // The +1 steps past the '='.
        val valueStart = keyIndex + key.length + 1
        var value = query.substring(valueStart)
        // Without an '&', the value runs to the end of the query.
        val ampersandIndex = value.indexOf("&")
        if (ampersandIndex != -1) {
            value = value.substring(0, ampersandIndex)
        }

        return value
    }

    // endregion

    companion object {
        // region public fields

        const val DEEP_LINK_QUERY_STATION_ID = "stationId"
        const val DEEP_LINK_QUERY_SHOW_ID = "showId"
        const val DEEP_LINK_QUERY_DIFFUSION_ID = "diffusionId"
        /**
         * The hours and minutes values must be digit strings, and days is a comma separated list
         * of digit strings.
         */
        const val DEEP_LINK_QUERY_ALARM_HOURS = "hours"
        const val DEEP_LINK_QUERY_ALARM_MINUTES = "minutes"
        const val DEEP_LINK_QUERY_ALARM_DAYS = "days"

        // endregion
    }
}

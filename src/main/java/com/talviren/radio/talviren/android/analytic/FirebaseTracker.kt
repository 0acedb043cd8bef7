/*
 * Turns the app's generic analytics calls into Firebase Analytics events. sendUserAction is the
 * entry point: it matches an action-type string and hands the accompanying Bundle to a private
 * helper, which builds a fresh Bundle of event parameters and passes it to
 * firebaseAnalytics.logEvent, or logs with no parameters when the action carries no data. Helpers
 * that need a tag or number read it through the Bundle extension functions and skip the event when
 * the value is absent, while the navigation and explore helpers fall back to a default string
 * instead. Player errors, audio session changes, a user property and the installed-podcasts flag
 * arrive through separate overrides and log directly.
 */
package com.talviren.radio.talviren.android.analytic

import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker
import com.talviren.echoes.core.domain.player.enums.AudioSessionType
import com.talviren.player.playback.PlaybackErrorType

/**
 * Holds no state besides the FirebaseAnalytics instance, so every call builds its event from its
 * own arguments, independent of earlier calls.
 */
class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticTracker() {

    /**
     * Dispatches on the exact action-type string; a type not listed here falls to else and logs
     * nothing. The bundle is forwarded only to helpers that read parameters from it.
     */
    override fun sendUserAction(type: String, bundle: Bundle) {
        when (type) {
            "ACTION_TYPE_NAVIGATION" -> sendScreenNav(bundle)
            "ACTION_TYPE_BOTTOM_NAVIGATION_RADIO_CLICK" -> sendBottomNavRadioClick()
            "ACTION_TYPE_BOTTOM_NAVIGATION_PODCASTS_CLICK" -> sendBottomNavPodcastsClick()
            "ACTION_TYPE_BOTTOM_NAVIGATION_LIBRARY_CLICK" -> sendBottomNavLibraryClick()
            "ACTION_TYPE_PLAYER_EXPAND" -> sendPlayerExpand()
            "ACTION_TYPE_DIFFUSION_SCREEN_PLAY_CLICK" -> sendDiffusionScreenPlayClick()
            "ACTION_TYPE_DIFFUSION_SCREEN_EXPAND" -> sendDiffusionScreenExpand()
            "ACTION_TYPE_EXPLORE_DIFFUSION_PLAY_CLICK" -> sendExploreDiffusionPlayClick(
                bundle
            )
            "ACTION_TYPE_DIFFUSION_SCREEN_PREVIEW" -> sendDiffusionScreenPreview()
            "ACTION_TYPE_DIFFUSION_SCREEN_SHARE_CLICK" -> sendDiffusionScreenShareClick()
            "ACTION_TYPE_ADD_FAVOURITE_SHOW" -> sendAddFavoriteShow(bundle)
            "ACTION_TYPE_REMOVE_FAVOURITE_SHOW" -> sendRemoveFavoriteShow(bundle)
            "ACTION_TYPE_STATION_SEE_NEXT_SHOWS_CLICK" -> sendStationSeeNextShowsClick()
            "ACTION_TYPE_STATION_SHOW_READ_MORE_CLICK" -> sendStationShowReadMore()
            "ACTION_TYPE_DOWNLOAD_PODCAST" -> sendDownloadPodcast(bundle)
            "ACTION_TYPE_REMOVE_PODCAST" -> sendRemovePodcast(bundle)
            "ACTION_TYPE_PLAYER_RECENT_DIFFUSION_PLAY_CLICK" -> sendPlayRecentDiffuseClick()
            "ACTION_TYPE_PLAYER_NOTIFICATION_NEXT_CLICK" -> sendPlayerNotificationNextClick()
            "ACTION_TYPE_PLAYER_NOTIFICATION_PREVIOUS_CLICK" -> sendPlayerNotificationPreviousClick()
            "ACTION_TYPE_HOME_CARD_CLICK" -> sendHomeCardClick(bundle)
            "ACTION_TYPE_HOME_CARD_PLAY_STOP_BUTTON_CLICK" -> sendHomeCardPlayStopButtonClick(
                bundle
            )
            "ACTION_TYPE_HOME_BRANDS_ORDER" -> sendHomeBrandsOrder(bundle)
            "ACTION_TYPE_HOME_PREVIEW_SHOWN" -> sendHomePreviewShow(bundle)
            "ACTION_TYPE_HOME_PREVIEW_SHOWING" -> sendHomePreviewShown(bundle)
            "ACTION_TYPE_ONBOARDING_CONTINUE_CLICK" -> sendOnBoardingContinueClick()
            "ACTION_TYPE_ONBOARDING_SKIP_CLICK" -> sendOnBoardingSkipClick(bundle)
            "ACTION_TYPE_ONBOARDING_SCREEN" -> sendOnBoardingScreen()
            "ACTION_TYPE_LAUNCH_APP_PREPARE_RECENT_AOD" -> sendRecentAodDiffusionListenedInformation(
                bundle
            )
            "ACTION_TYPE_SELECT_BRAND_LOCALE_STATION" -> sendSelectBrandLocalStation(
                bundle
            )
            "ACTION_TYPE_ALARM_ON_RANG",
            "ACTION_TYPE_ALARM_ON_CUSTOM_RANG",
            "ACTION_TYPE_ALARM_ON_USER_STOP",
            "ACTION_TYPE_ALARM_ON_USER_SNOOZE",
            "ACTION_TYPE_ALARM_ON_USER_CONTINUE" -> {
                // All five alarm types share one helper, which maps the type to its own event name
                // and forwards the bundle's contents as parameters.
                sendAlarmTracking(type, bundle)
            }
            else -> Unit
        }
    }

    /**
     * Only the playlist autoplay type is mapped to a Firebase user property; the value is passed
     * through as given and other types are dropped.
     */
    override fun sendUserProperty(type: String, value: String) {
        when (type) {
            "USER_PROPERTY_TYPE_PLAYLIST_AUTOPLAY_NEXT" -> {
                firebaseAnalytics.setUserProperty("playlist_autoplay_next", value)
            }
            else -> Unit
        }
    }

    /**
     * The flag is sent as the string "true" or "false" rather than as a boolean parameter.
     */
    override fun sendIsRfPodcastsInstalled(isInstalled: Boolean) {
        firebaseAnalytics.logEvent(
            "rf_is_rf_podcasts_installed",
            Bundle().apply {
                putString("is_installed", isInstalled.toString())
            }
        )
    }

    // Returns the value only when the key is present and the string is not empty
    private fun Bundle.checkString(key: String): String? =
        takeIf { it.containsKey(key) }?.getString(key)?.takeIf { it.isNotEmpty() }

    /**
     * Checks containsKey first because getInt returns 0 for a missing key, so an absent percentage
     * yields null and suppresses the event instead of reporting 0.
     */
    private fun Bundle.getIntOrNull(key: String): Int? =
        takeIf { it.containsKey(key) }?.getInt(key)

    /**
     * Same presence check as the helpers above, returning null when the key is missing so callers
     * can skip the event with a safe call.
     */
    private fun Bundle.getStringArrayOrNull(key: String): Array<String>? =
        takeIf { it.containsKey(key) }?.getStringArray(key)

    /**
     * Logs only when the percentage key exists; a bundle holding 75 produces completion_percent =
     * 75, while a bundle without the key produces no event.
     */
    private fun sendRecentAodDiffusionListenedInformation(bundle: Bundle?) {
        bundle?.getIntOrNull("KEY_AOD_PERCENT_LISTENED")?.let {
            firebaseAnalytics.logEvent(
                "rf_launch_app_prepare_recent_aod",
                Bundle().apply {
                    putInt("completion_percent", it)
                }
            )
        }
    }

    private fun sendPlayRecentDiffuseClick() {
        firebaseAnalytics.logEvent("rf_recent_aod_play_click", null)
    }

    private fun sendPlayerNotificationNextClick() {
        firebaseAnalytics.logEvent("rf_player_notif_next_click", null)
    }

    private fun sendPlayerNotificationPreviousClick() {
        firebaseAnalytics.logEvent("rf_player_notif_previous_click", null)
    }

    private fun sendDiffusionScreenPreview() {
        firebaseAnalytics.logEvent("rf_diffusion_screen_preview", null)
    }

    /**
     * Unlike the tag-based helpers, always logs: a missing NAV_FROM or NAV_TO key becomes
     * "unidentified". If the bundle itself is null, both parameters are put as null.
     */
    private fun sendScreenNav(bundle: Bundle?) {
        firebaseAnalytics.logEvent(
            "rf_navigation",
            Bundle().apply {
                putString("from", bundle?.getString("NAV_FROM", TRACKER_DEFAULT_VALUE))
                putString("to", bundle?.getString("NAV_TO", TRACKER_DEFAULT_VALUE))
            }
        )
    }

    /**
     * Same fallback as sendScreenNav: each missing key is sent as "unidentified" rather than
     * suppressing the event.
     */
    private fun sendExploreDiffusionPlayClick(bundle: Bundle?) {
        firebaseAnalytics.logEvent(
            "rf_explore_diffusion_play_click",
            Bundle().apply {
                putString(
                    "show_title",
                    bundle?.getString("KEY_SHOW_TITLE", TRACKER_DEFAULT_VALUE)
                )
                putString("category", bundle?.getString("KEY_CATEGORY", TRACKER_DEFAULT_VALUE))
            }
        )
    }

    /**
     * Requires a non-empty show tag; without one no event is logged. The remove helper below
     * follows the same rule under a different event name.
     */
    private fun sendAddFavoriteShow(bundle: Bundle?) {
        bundle?.checkString("KEY_FAVOURITE_SHOW_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_add_favourite_show",
                Bundle().apply {
                    putString("show_tag", it)
                }
            )
        }
    }

    private fun sendRemoveFavoriteShow(bundle: Bundle?) {
        bundle?.checkString("KEY_FAVOURITE_SHOW_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_remove_favourite_show",
                Bundle().apply {
                    putString("show_tag", it)
                }
            )
        }
    }

    private fun sendStationSeeNextShowsClick() {
        firebaseAnalytics.logEvent("rf_station_see_next_shows_click", null)
    }

    private fun sendStationShowReadMore() {
        firebaseAnalytics.logEvent("rf_station_show_read_more_click", null)
    }

    /**
     * Download and removal share the KEY_DOWNLOAD_PODCAST_TAG key and the download_tag parameter,
     * differing only in event name.
     */
    private fun sendDownloadPodcast(bundle: Bundle?) {
        bundle?.checkString("KEY_DOWNLOAD_PODCAST_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_download_podcast",
                Bundle().apply {
                    putString("download_tag", it)
                }
            )
        }
    }

    private fun sendRemovePodcast(bundle: Bundle?) {
        bundle?.checkString("KEY_DOWNLOAD_PODCAST_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_remove_podcast",
                Bundle().apply {
                    putString("download_tag", it)
                }
            )
        }
    }

    private fun sendBottomNavRadioClick() {
        firebaseAnalytics.logEvent("rf_bottom_navigation_radio", null)
    }

    private fun sendBottomNavPodcastsClick() {
        firebaseAnalytics.logEvent("rf_bottom_navigation_podcasts", null)
    }

    private fun sendBottomNavLibraryClick() {
        firebaseAnalytics.logEvent("rf_bottom_navigation_library", null)
    }

    private fun sendPlayerExpand() {
        firebaseAnalytics.logEvent("rf_player_expand", null)
    }

    private fun sendDiffusionScreenPlayClick() {
        firebaseAnalytics.logEvent("rf_diffusion_screen_play_click", null)
    }

    private fun sendDiffusionScreenExpand() {
        firebaseAnalytics.logEvent("rf_diffusion_screen_expand", null)
    }

    private fun sendDiffusionScreenShareClick() {
        firebaseAnalytics.logEvent("rf_diffusion_screen_share_click", null)
    }

    /**
     * The card click and play/stop helpers both read KEY_HOME_CARD_TAG and skip the event when it
     * is missing or empty.
     */
    private fun sendHomeCardClick(bundle: Bundle?) {
        bundle?.checkString("KEY_HOME_CARD_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_home_card_clicked",
                Bundle().apply {
                    putString("card_tag", it)
                }
            )
        }
    }

    private fun sendHomeCardPlayStopButtonClick(bundle: Bundle?) {
        bundle?.checkString("KEY_HOME_CARD_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_home_card_play_stop_clicked",
                Bundle().apply {
                    putString("card_tag", it)
                }
            )
        }
    }

    /**
     * Logs only when the array length equals the number of RefBrand values, so a shorter or longer
     * list is dropped without any event.
     */
    private fun sendHomeBrandsOrder(bundle: Bundle?) {
        bundle?.getStringArrayOrNull("KEY_HOME_BRANDS_ORDER_LIST")?.let { orders ->
            if (orders.size == RefBrand.values().size) {
                firebaseAnalytics.logEvent(
                    "rf_brands_order",
                    Bundle().apply {
                        // Each brand string becomes its own parameter key whose value is its
                        // 1-based position; with ["b","a","c"] the bundle gets b=1, a=2, c=3. A
                        // repeated string keeps only its last position.
                        var index = 0
                        orders.forEach { station ->
                            index++
                            putLong(station, index.toLong())
                        }
                        // With limit = 3, joinToString appends its default "..." truncation marker
                        // after three entries, so ["a","b","c","d"] gives "a-b-c-...", while "all"
                        // gives "a-b-c-d".
                        putString("top_3", orders.joinToString("-", limit = 3))
                        putString("all", orders.joinToString("-"))
                    }
                )
            }
        }
    }

    /**
     * Both preview helpers log the same event name "rf_preview"; they differ only in which
     * parameter key, shown or showing, carries the station tag.
     */
    private fun sendHomePreviewShow(bundle: Bundle?) {
        bundle?.checkString("KEY_HOME_PREVIEW_STATION_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_preview",
                Bundle().apply {
                    putString("shown", it)
                }
            )
        }
    }

    private fun sendHomePreviewShown(bundle: Bundle?) {
        bundle?.checkString("KEY_HOME_PREVIEW_STATION_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_preview",
                Bundle().apply {
                    putString("showing", it)
                }
            )
        }
    }

    private fun sendSelectBrandLocalStation(bundle: Bundle?) {
        bundle?.checkString("KEY_SELECT_BRAND_LOCALE_STATION_TAG")?.let {
            firebaseAnalytics.logEvent(
                "rf_select_brand_locale_station",
                Bundle().apply {
                    putString("station_tag", it)
                }
            )
        }
    }

    private fun sendOnBoardingContinueClick() {
        firebaseAnalytics.logEvent("rf_onboarding_continue_click", null)
    }

    /**
     * Always logs; a missing page key gives page_number "0" because of the getInt default.
     */
    private fun sendOnBoardingSkipClick(bundle: Bundle?) {
        firebaseAnalytics.logEvent(
            "rf_onboarding_skip_click",
            Bundle().apply {
                putString(
                    "page_number",
                    bundle?.getInt("KEY_ONBOARDING_SKIP_PAGE_NUMBER", 0).toString()
                )
            }
        )
    }

    private fun sendOnBoardingScreen() {
        firebaseAnalytics.logEvent("rf_onboarding_screen", null)
    }

    /**
     * The event name is chosen from the type; a type outside the five alarm cases returns early
     * and produces no event.
     */
    private fun sendAlarmTracking(type: String, bundle: Bundle?) {
        val eventName = when (type) {
            "ACTION_TYPE_ALARM_ON_RANG" -> "rf_alarm_on_rang"
            "ACTION_TYPE_ALARM_ON_CUSTOM_RANG" -> "rf_alarm_on_custom_rang"
            "ACTION_TYPE_ALARM_ON_USER_STOP" -> "rf_alarm_on_user_stop"
            "ACTION_TYPE_ALARM_ON_USER_SNOOZE" -> "rf_alarm_on_user_snooze"
            "ACTION_TYPE_ALARM_ON_USER_CONTINUE" -> "rf_alarm_on_user_continue"
            else -> ""
        }

        if (eventName.isEmpty()) {
            return
        }

        firebaseAnalytics.logEvent(
            eventName,
            Bundle().apply {
                // Copies every key of the incoming bundle as a string parameter; Bundle.getString
                // returns null for a value stored as another type, so such a key is sent as null.
                bundle?.keySet()?.forEach { key ->
                    putString(key, bundle.getString(key))
                }
            }
        )
    }

    /**
     * Combines device and OS details from android.os.Build with fixed app version parameters and
     * the error's enum name; device is manufacturer and model joined by one space.
     */
    override fun sendPlayerError(playbackErrorType: PlaybackErrorType) {
        playbackErrorType?.let {
            firebaseAnalytics.logEvent(
                "rf_player_error",
                Bundle().apply {
                    putString("device", "${Build.MANUFACTURER} ${Build.MODEL}")
                    putString("os_version", Build.VERSION.RELEASE)
                    putLong("app_version_code", 83L)
                    putString("app_version_name", "5.3.0")
                    putString("error_type", it.name)
                }
            )
        }
    }

    override fun onAudioSessionTypeChange(audioSessionType: AudioSessionType) {
        // Only a CAR session is logged; every other type is ignored.
        when (audioSessionType) {
            AudioSessionType.CAR -> {
                firebaseAnalytics.logEvent("rf_auto_session", null)
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Fallback for navigation and explore parameters whose key is missing from the incoming
         * bundle.
         */
        private const val TRACKER_DEFAULT_VALUE = "unidentified"
    }
}

package com.talviren.player.configuration

import android.graphics.Color
import com.talviren.player.R

/**
 * Immutable settings for the player service. The private constructor means instances come only
 * from Builder.build(), so every value is fixed once built.
 */
class ServiceConfiguration private constructor(
    val castEnable: Boolean,
    val carAppAutoEnable: Boolean,
    val carAutomotiveEnable: Boolean,
    val tlsEnable: Boolean,
    val loopEnable: Boolean,
    val autoNextInPlaylistEnabled: Boolean,
    val nextPrevActionEnable: Boolean,
    val interruptPlayerWhenAppIsRemovedFromTaskEnable: Boolean,
    val autoResumeWhenRegainAudioFocusEnable: Boolean,
    val aodResumePositionEnable: Boolean,
    val aodResumeSpeedAndPitchEnable: Boolean,
    val queueExposedToSesionEnable: Boolean,
    val debugLoggerEnabled: Boolean,
    val debugLoggerSaveOnDiscEnabled: Boolean,
    val notificationIconResId: Int,
    val notificationColor: Int,
    val notificationColorize: Boolean,
    val albumArtDefaultResId: Int,
    val playerConnectTimeout: Int,
    val playerReadTimeout: Int,
    val aodResumePositionStartMarginInSec: Long,
    val aodResumePositionEndMarginInSec: Long,
    val userAgentAppName: String,
    val adBaseUrl: String?,
    private val adApiKey: String?,
    val adDeviceId: String?,
    val adUserConsent: String?,
) {

    /**
     * adApiKey is a private constructor property, so it is not exposed as a Kotlin property.
     * Callers read it only through this getter.
     */
    fun getAdApiKey(): String? = adApiKey

    /**
     * Each field starts from its companion default, so a caller sets only what differs. Setters
     * return this builder through apply for chaining. build() may be called more than once; each
     * call copies the current values into a new object, and later setter calls do not change
     * objects already built.
     */
    class Builder {
        private var castEnable = DEFAULT_CAST_ENABLE
        private var carAppAutoEnable = DEFAULT_CAR_APP_AUTO_ENABLE
        private var carAutomotiveEnable = DEFAULT_CAR_AUTOMOTIVE_ENABLE
        private var tlsEnable = DEFAULT_TLS_ENABLE
        private var loopEnable = DEFAULT_LOOP_ENABLE
        private var autoNextInPlaylistEnabled = DEFAULT_AUTO_NEXT_IN_PLAYLIST_ENABLE
        private var nextPrevActionEnable = DEFAULT_NEXT_PREV_ACTION_ENABLE
        private var interruptPlayerWhenAppIsRemovedFromTaskEnable =
            DEFAULT_INTERRUPT_PLAYER_WHEN_APP_IS_REMOVED_FROM_TASK_ENABLE
        private var autoResumeWhenRegainAudioFocusEnable = DEFAULT_AUTO_RESUME_WHEN_REGAIN_AUDIO_FOCUS_ENABLE
        private var aodResumePositionEnable = DEFAULT_AOD_RESUME_POSITION_ENABLE
        private var aodResumeSpeedAndPitchEnable = DEFAULT_AOD_RESUME_SPEED_AND_PITCH_ENABLE
        private var queueExposedToSessionEnable = DEFAULT_QUEUE_EXPOSED_TO_SESSION_ENABLE
        private var debugLoggerEnabled = DEFAULT_DEBUG_LOGGER_ENABLE
        private var debugLoggerSaveOnDiscEnabled = DEFAULT_DEBUG_LOGGER_SAVE_ON_DISC_ENABLE
        private var notificationIconResId = DEFAULT_NOTIFICATION_ICON_RES_ID
        private var notificationColor = DEFAULT_NOTIFICATION_COLOR
        private var notificationColorize = DEFAULT_NOTIFICATION_COLORIZE
        private var albumArtDefaultResId = DEFAULT_ALBUM_ART_DEFAULT_RES_ID
        private var playerConnectTimeout = DEFAULT_PLAYER_CONNECT_TIMEOUT
        private var playerReadTimeout = DEFAULT_PLAYER_READ_TIMEOUT
        private var aodResumePositionStartMarginInSec = DEFAULT_AOD_RESUME_POSITION_START_MARGIN_IN_SEC
        private var aodResumePositionEndMarginInSec = DEFAULT_AOD_RESUME_POSITION_END_MARGIN_IN_SEC
        private var userAgentAppName = DEFAULT_USERAGENT_APP_NAME
        /**
         * The ad fields have no default and remain null until set. Only setAdUserConsent accepts
         * null, so consent is the only ad field that can be cleared again on the same builder.
         */
        private var adBaseUrl: String? = null
        private var adApiKey: String? = null
        private var adDeviceId: String? = null
        private var adUserConsent: String? = null

        /**
         * Set if you want to use Cast
         * @param castEnable If the value is `true`, enable Cast support
         * @return The builder to continue the configuration.
         */
        fun setCastEnable(castEnable: Boolean) = apply { this.castEnable = castEnable }

        /**
         * Set if you want to have auto support on your application
         * @param carAppAutoEnable If the value is `true`, set MediaSession capable of supporting playback on Auto app
         * @return The builder to continue the configuration.
         */
        fun setCarAppAutoEnable(carAppAutoEnable: Boolean) = apply { this.carAppAutoEnable = carAppAutoEnable }

        /**
         * Set if you want to have auto support on your integrated play service (Android auto)
         * @param carAutomotiveEnable If the value is `true`, set MediaSession capable of supporting playback on Android auto
         * @return The builder to continue the configuration.
         */
        fun setCarAutomotiveEnable(carAutomotiveEnable: Boolean) =
            apply { this.carAutomotiveEnable = carAutomotiveEnable }

        /**
         * Set prefered encoding broadcast stream
         * @param tlsEnable `True` for a https encoding broadcast stream
         * @return The builder to continue the configuration.
         */
        fun setTlsEnable(tlsEnable: Boolean) = apply { this.tlsEnable = tlsEnable }

        /**
         * Set if you want to have a looping playlist mode
         * @param loopEnable If the value is `true`, set your playlist in an endless loop
         * @return The builder to continue the configuration.
         */
        fun setLoopEnable(loopEnable: Boolean) = apply { this.loopEnable = loopEnable }

        /**
         * Set this if you want to block the "next in playlist" feature on player.
         * enabled by default.
         */
        fun setAutoNextInPlaylistEnabled(value: Boolean) = apply { this.autoNextInPlaylistEnabled = value }

        /**
         * Set this if you want to hide the jump to prev/next playlist item in notifications
         * enabled by default.
         */
        fun setNextPrevActionEnable(value: Boolean) = apply { this.nextPrevActionEnable = value }

        /**
         * Set if you want to block playback when application is removed from task
         * @param interruptPlayerWhenAppIsRemovedFromTaskEnable If the value is `true`, stop playback when application has been removed from tasks, otherwise playback continu
         * @return The builder to continue the configuration.
         */
        fun setInterruptPlayerWhenAppIsRemovedFromTaskEnable(interruptPlayerWhenAppIsRemovedFromTaskEnable: Boolean) =
            apply { this.interruptPlayerWhenAppIsRemovedFromTaskEnable = interruptPlayerWhenAppIsRemovedFromTaskEnable }

        /**
         * Set if you want to resume automatically the player when application audio focus has been lost then regain
         * @param autoResumeWhenRegainAudioFocusEnable If the value is `true`, the player will automatically resume after the application loses then regains focus.
         * @return The builder to continue the configuration.
         */
        fun setAutoResumeWhenRegainAudioFocusEnable(autoResumeWhenRegainAudioFocusEnable: Boolean) =
            apply { this.autoResumeWhenRegainAudioFocusEnable = autoResumeWhenRegainAudioFocusEnable }

        /**
         * Set if you want to resume broadcasting from the last position for AOD sources
         * @param aodResumePositionEnable If set to `true`, the playback will restart from the last position stored if allowed by the source
         * @return The builder to continue the configuration.
         */
        fun setAodResumePositionEnable(aodResumePositionEnable: Boolean) =
            apply { this.aodResumePositionEnable = aodResumePositionEnable }

        /**
         * Set if you want to resume broadcasting with the speed and pitch last set
         * @param aodResumeSpeedAndPitchEnable If set to `true`, the playback will restart with the last speed and pitch
         * @return The builder to continue the configuration.
         */
        fun setAodResumeSpeedAndPitchEnable(aodResumeSpeedAndPitchEnable: Boolean) =
            apply { this.aodResumeSpeedAndPitchEnable = aodResumeSpeedAndPitchEnable }

        /**
         * Set if you want to expose full queue to session media
         * @param queueExposedToSessionEnable If set to `true`, the playback will expose full queue
         * @return The builder to continue the configuration.
         */
        fun setQueueExposedToSessionEnable(queueExposedToSessionEnable: Boolean) =
            apply { this.queueExposedToSessionEnable = queueExposedToSessionEnable }

        /**
         * Set if you want to enable debug logger
         * @param debugLoggerEnabled Set to `true` to enable debug logger
         * @return The builder to continue the configuration.
         */
        fun setDebugLoggerEnabled(debugLoggerEnabled: Boolean) =
            apply { this.debugLoggerEnabled = debugLoggerEnabled }

        /**
         * Set if you want to enable debug logger save on disc
         * @param debugLoggerSaveOnDiscEnabled Set to `true` to enable debug logger save on disc
         * @return The builder to continue the configuration.
         */
        fun setDebugLoggerSaveOnDiscEnabled(debugLoggerSaveOnDiscEnabled: Boolean) =
            apply { this.debugLoggerSaveOnDiscEnabled = debugLoggerSaveOnDiscEnabled }

        /**
         * Set the notification small icon
         * @param notificationIconResId Small icon resource
         * @return The builder to continue the configuration.
         */
        fun setNotificationIconResId(notificationIconResId: Int) =
            apply { this.notificationIconResId = notificationIconResId }

        /**
         * Set if you want to colorize the notification
         * @param notificationColorize Set to `true` to colorize notification
         * @return The builder to continue the configuration.
         */
        fun setNotificationColorize(notificationColorize: Boolean) =
            apply { this.notificationColorize = notificationColorize }

        /**
         * Set the notification color
         * @param notificationColor Set notification color
         * @return The builder to continue the configuration.
         */
        fun setNotificationColor(notificationColor: Int) = apply { this.notificationColor = notificationColor }

        /**
         * Set the default album art resource in case of image loading error.
         * This resource will be used in the notification
         * @param albumArtDefaultResId Default album art resource
         * @return The builder to continue the configuration.
         */
        fun setAlbumArtDefaultResId(albumArtDefaultResId: Int) = apply {
            this.albumArtDefaultResId = albumArtDefaultResId
        }

        /**
         * Set the player connect timeout in milliseconds
         *
         * @param playerConnectTimeout Connection timeout in milliseconds
         * @return The builder to continue the configuration.
         */
        fun setPlayerConnectTimeout(playerConnectTimeout: Int) = apply {
            // No range check is applied here. Zero or negative values are stored exactly as given.
            this.playerConnectTimeout = playerConnectTimeout
        }

        /**
         * Set the player read timeout in milliseconds
         *
         * @param playerReadTimeout Read timeout in milliseconds
         * @return The builder to continue the configuration.
         */
        fun setPlayerReadTimeout(playerReadTimeout: Int) = apply {
            // Like the connect timeout, this is in milliseconds and stored unchecked. The default
            // 30_000 is 30 seconds.
            this.playerReadTimeout = playerReadTimeout
        }

        /**
         * Set the margin from the start of the aod stream to consider the position will be restored to the start of stream
         *
         * @param aodResumePositionStartMarginInSec The margin
         * @return The builder to continue the configuration.
         */
        fun setAodResumePositionStartMarginInSec(aodResumePositionStartMarginInSec: Long) = apply {
            // This margin is in seconds, not milliseconds like the timeouts. With the default 0L
            // no start margin applies.
            this.aodResumePositionStartMarginInSec = aodResumePositionStartMarginInSec
        }

        /**
         * Set the margin from the end of the aod stream to consider the position will be restored to the end of stream
         *
         * @param aodResumePositionEndMarginInSec The margin
         * @return The builder to continue the configuration.
         */
        fun setAodResumePositionEndMarginInSec(aodResumePositionEndMarginInSec: Long) = apply {
            // Seconds as well, stored unchecked. The default 0L gives no end margin.
            this.aodResumePositionEndMarginInSec = aodResumePositionEndMarginInSec
        }

        /**
         * Set the userAgent appName
         *
         * @param userAgentAppName appName for userAgent
         * @return The builder to continue the configuration.
         */
        fun setUserAgentAppName(userAgentAppName: String) = apply {
            // Stored as given with no check for an empty or blank name. Without this call,
            // "UnnamedApp" is used.
            this.userAgentAppName = userAgentAppName
        }

        /**
         * Set the base url for ad library
         *
         * @param baseUrl the base url.
         * @return The builder to continue the configuration.
         */
        fun setAdBaseUrl(baseUrl: String) = apply {
            // The URL is stored verbatim and is not parsed or validated here.
            this.adBaseUrl = baseUrl
        }

        /**
         * Set the Api Key.
         * @param adApiKey String containing your application api Key value.
         * @return The builder to continue the configuration.
         */
        fun setAdApiKey(adApiKey: String) = apply { this.adApiKey = adApiKey }

        /**
         * Set the device Id.
         * @param deviceId String containing device Id value.
         * @return The builder to continue the configuration.
         */
        fun setAdDeviceId(deviceId: String) = apply { this.adDeviceId = deviceId }

        /**
         * Set the consent determination.
         * @param adUserConsent String indicating user consent.
         * @return the builder to continue the configuration.
         */
        fun setAdUserConsent(adUserConsent: String?) = apply { this.adUserConsent = adUserConsent }

        /**
         * Build ServiceConfiguration object with all attributes set through builder
         */
        fun build(): ServiceConfiguration {
            // Arguments are passed by position, so their order must match the constructor exactly.
            // Most are Booleans, so two swapped neighbours would still compile and silently swap
            // features. A new field needs adding in the same slot in the constructor, the Builder
            // field and this list.
            return ServiceConfiguration(
                castEnable,
                carAppAutoEnable,
                carAutomotiveEnable,
                tlsEnable,
                loopEnable,
                autoNextInPlaylistEnabled,
                nextPrevActionEnable,
                interruptPlayerWhenAppIsRemovedFromTaskEnable,
                autoResumeWhenRegainAudioFocusEnable,
                aodResumePositionEnable,
                aodResumeSpeedAndPitchEnable,
                queueExposedToSessionEnable,
                debugLoggerEnabled,
                debugLoggerSaveOnDiscEnabled,
                notificationIconResId,
                notificationColor,
                notificationColorize,
                albumArtDefaultResId,
                playerConnectTimeout,
                playerReadTimeout,
                aodResumePositionStartMarginInSec,
                aodResumePositionEndMarginInSec,
                userAgentAppName,
                adBaseUrl,
                adApiKey,
                adDeviceId,
                adUserConsent,
            )
        }
    }

    companion object {
        private const val TAG = "ServiceConfiguration"

        /**
         * Features default to off except auto next in playlist, next/prev actions, auto resume on
         * audio focus regain and queue exposure to the session, which default to on.
         */
        private const val DEFAULT_CAST_ENABLE = false
        private const val DEFAULT_CAR_APP_AUTO_ENABLE = false
        private const val DEFAULT_CAR_AUTOMOTIVE_ENABLE = false
        private const val DEFAULT_TLS_ENABLE = false
        private const val DEFAULT_LOOP_ENABLE = false
        private const val DEFAULT_AUTO_NEXT_IN_PLAYLIST_ENABLE = true
        private const val DEFAULT_NEXT_PREV_ACTION_ENABLE = true
        private const val DEFAULT_INTERRUPT_PLAYER_WHEN_APP_IS_REMOVED_FROM_TASK_ENABLE = false
        private const val DEFAULT_AUTO_RESUME_WHEN_REGAIN_AUDIO_FOCUS_ENABLE = true
        private const val DEFAULT_AOD_RESUME_POSITION_ENABLE = false
        private const val DEFAULT_AOD_RESUME_SPEED_AND_PITCH_ENABLE = false
        private const val DEFAULT_QUEUE_EXPOSED_TO_SESSION_ENABLE = true
        private const val DEFAULT_DEBUG_LOGGER_ENABLE = false
        private const val DEFAULT_DEBUG_LOGGER_SAVE_ON_DISC_ENABLE = false
        private const val DEFAULT_WEAR_ENABLE = false

        /**
         * Resource ids and the parsed colour are looked up at runtime rather than written as
         * literals, so these are declared as val instead of const.
         */
        private val DEFAULT_NOTIFICATION_ICON_RES_ID = R.drawable.pv_vd_notif_default
        private const val DEFAULT_NOTIFICATION_COLORIZE = true
        /**
         * A "#RRGGBB" string carries no alpha, so parseColor returns it fully opaque. This value
         * is 0xFF999999, a mid grey.
         */
        private val DEFAULT_NOTIFICATION_COLOR = Color.parseColor("#999999")
        /**
         * Unlike the other defaults this one is public, so code outside this class can use the
         * same fallback album art.
         */
        val DEFAULT_ALBUM_ART_DEFAULT_RES_ID = R.drawable.ic_rfplayer_album_art_default
        /**
         * 30_000 ms is 30 seconds, shared by connect and read timeouts.
         */
        private const val DEFAULT_PLAYER_CONNECT_TIMEOUT = 30_000
        private const val DEFAULT_PLAYER_READ_TIMEOUT = 30_000
        private const val DEFAULT_AOD_RESUME_POSITION_START_MARGIN_IN_SEC = 0L
        private const val DEFAULT_AOD_RESUME_POSITION_END_MARGIN_IN_SEC = 0L
        private const val DEFAULT_USERAGENT_APP_NAME = "UnnamedApp"
    }
}

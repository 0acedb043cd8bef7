/*
 * Configures and starts the app's playback service. On creation it injects its dependencies and
 * builds a ServiceConfiguration from fixed flags, five-minute timeouts, notification resources and
 * the stored auto-play preference. It then hands that configuration and the media provider to the
 * PlayerService base. The base service calls back for a start intent and for two pending intents,
 * and both pending intents open MainActivity.
 */
package com.talviren.radio.talviren.android.service.player

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager
import com.talviren.echoes.core.domain.cast.utils.CastUtils
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider
import com.talviren.player.PlayerService
import com.talviren.player.configuration.ServiceConfiguration
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.main.MainActivity
import com.talviren.radio.talviren.android.utils.extension.inject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class EchoesPlayerService : PlayerService() {

    @Inject
    lateinit var defaultSharedPreferencesDef: DefaultSharedPreferencesDef

    @Inject
    lateinit var defaultSharedPreferencesManager: DefaultSharedPreferencesManager

    @Inject
    lateinit var echoesMediaProvider: EchoesMediaProvider

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate() {
        // Must run first: the lateinit fields are read while building the configuration below, and
        // reading one before injection throws UninitializedPropertyAccessException.
        inject(applicationContext)

        // Cast support and the auto-next flag are evaluated once here. The values stored when the
        // service is created are the ones passed to the base service.
        val configuration = ServiceConfiguration.Builder()
                .setDebugLoggerEnabled(false)
                .setNextPrevActionEnable(true)
                .setLoopEnable(false)
                .setCarAppAutoEnable(true)
                .setCastEnable(CastUtils.isCastAvailable(applicationContext))
                .setTlsEnable(true)
                .setQueueExposedToSessionEnable(false)
                .setPlayerConnectTimeout(TIMEOUT_PLAYER_CONNECT)
                .setPlayerReadTimeout(TIMEOUT_PLAYER_READ)
                .setAlbumArtDefaultResId(R.drawable.img_media_notif_default_cover)
                .setNotificationIconResId(R.drawable.ic_status_notification)
                .setNotificationColor(getNotificationColor())
                .setUserAgentAppName(USER_AGENT_APP_NAME)
                .setAutoNextInPlaylistEnabled(
                        defaultSharedPreferencesManager.getBoolean(
                                defaultSharedPreferencesDef.streamingAutoPlayActivationKey,
                                defaultSharedPreferencesDef.streamingAutoPlayDefaultValue
                        )
                )
                .build()

        // Hands the finished configuration and media provider to the base service; it must run
        // after the configuration is built.
        onCreate(configuration, echoesMediaProvider)
    }

    override fun getStartServiceIntent(): Intent {
        return Intent(applicationContext, EchoesPlayerService::class.java)
    }

    /**
     * The mediaId argument is ignored, so every notification opens the same MainActivity intent.
     * This method and the session method use the same request code and target, so the system
     * resolves both to one PendingIntent. FLAG_UPDATE_CURRENT then updates that existing
     * PendingIntent instead of creating another.
     */
    override fun getNotificationPendingIntent(mediaId: String): PendingIntent {
        return PendingIntent.getActivity(
            applicationContext,
            DEFAULT_INTENT_REQUEST_CODE,
            Intent(applicationContext, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun getSessionActivityPendingIntent(): PendingIntent {
        return PendingIntent.getActivity(
            applicationContext,
            DEFAULT_INTENT_REQUEST_CODE,
            Intent(applicationContext, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Devices on API 24 or later get the color resource. Older devices get 0, which is passed to
     * the builder unchanged.
     */
    private fun getNotificationColor(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContextCompat.getColor(applicationContext, R.color.player_notification_nougat)
        } else {
            0
        }
    }

    private companion object {
        private const val DEFAULT_INTENT_REQUEST_CODE = 99
        private const val USER_AGENT_APP_NAME = "EchoesPlayerService"

        /**
         * Five minutes is 300000 ms, which fits in an Int, so toInt() does not truncate.
         */
        private val TIMEOUT_PLAYER_CONNECT = TimeUnit.MINUTES.toMillis(5).toInt()
        private val TIMEOUT_PLAYER_READ = TimeUnit.MINUTES.toMillis(5).toInt()
    }
}

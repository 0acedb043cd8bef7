/*
 * Runs the app's media playback service on top of PlayerService. onCreate builds a
 * ServiceConfiguration from fixed settings plus values read through a Hilt entry point, and hands
 * it and a media provider to the superclass. Each launch intent, whether from the session or a
 * notification, opens MainActivity. When the task is removed, a standby flag is cleared before the
 * superclass is called.
 */
package com.talviren.radio.talviren.android.service.player

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.talviren.echoes.core.domain.cast.utils.CastUtils
import com.talviren.domain.settings.usecase.GetDidomiConsentStringUseCase
import com.talviren.domain.settings.usecase.IsSettingsSyncStreamingAutoPlayActivatedUseCase
import com.talviren.domain.settings.usecase.UpdateStandByIsAodCompletionUseCase
import com.talviren.player.playback.getWithImmutableFlag
import com.talviren.player.PlayerService
import com.talviren.player.configuration.ServiceConfiguration
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.main.MainActivity
import com.talviren.radio.talviren.android.service.player.provider.AppAutoBrowserItemProvider
import dagger.hilt.EntryPoints
import java.util.concurrent.TimeUnit

class AppRFPlayerService : PlayerService() {

    /**
     * Lazy, so the entry point is looked up on first use, which here is onCreate, once the
     * application context is available.
     */
    private val appRFPlayerServiceInterface by lazy {
        EntryPoints.get(applicationContext, AppRFPlayerServiceInterface::class.java)
    }

    /**
     * Uses the same request code and intent as getNotificationPendingIntent, so Android treats
     * both as one PendingIntent, and FLAG_UPDATE_CURRENT updates it rather than creating a second
     * one.
     */
    override fun getSessionActivityPendingIntent(): PendingIntent {
        return PendingIntent.getActivity(
            applicationContext,
            99,
            Intent(applicationContext, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT.getWithImmutableFlag()
        )
    }

    override fun onCreate() {
        val castSupport = CastUtils

        // The autoplay setting and the consent string are each read once here, while the
        // configuration is built; cast is enabled only if CastUtils reports it available for this
        // context.
        val serviceConfiguration = ServiceConfiguration.Builder()
            .setInterruptPlayerWhenAppIsRemovedFromTaskEnable(true)
            .setDebugLoggerEnabled(false)
            .setNextPrevActionEnable(true)
            .setAodResumePositionEnable(true)
            .setAodResumePositionStartMarginInSec(10)
            .setAodResumePositionEndMarginInSec(30)
            .setAodResumeSpeedAndPitchEnable(true)
            .setLoopEnable(false)
            .setCarAppAutoEnable(true)
            .setCarAutomotiveEnable(false)
            .setCastEnable(castSupport.isCastAvailable(applicationContext))
            .setTlsEnable(true)
            .setQueueExposedToSessionEnable(true)
            .setPlayerConnectTimeout(TIMEOUT_PLAYER_CONNECT)
            .setPlayerReadTimeout(TIMEOUT_PLAYER_READ)
            .setAlbumArtDefaultResId(R.drawable.img_media_notif_default_cover)
            .setNotificationIconResId(R.drawable.vd_talviren_logo)
            .setNotificationColor(getNotificationColor())
            .setUserAgentAppName("StationApp")
            .setAutoNextInPlaylistEnabled(
                appRFPlayerServiceInterface
                    .isSettingsSyncStreamingAutoPlayActivatedUseCase()
            )
            .setAdBaseUrl("https://preroll.station.example")
            .setAdApiKey("YOUR_AD_API_KEY")
            .setAdUserConsent(appRFPlayerServiceInterface.getDidomiConsentStringUseCase())
            .build()

        // The superclass onCreate takes the built configuration, so it has to be called after the
        // builder runs.
        super.onCreate(
            configuration = serviceConfiguration,
            mediaProvider = appRFPlayerServiceInterface.appAutoBrowserItemProvider.provider
        )
    }

    /**
     * Writes false to the standby AOD-completion setting first, then lets the superclass handle
     * the removal; the configuration sets the player to be interrupted when the app is removed
     * from its task.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        appRFPlayerServiceInterface.updateStandByIsAodCompletionUseCase(false)
        super.onTaskRemoved(rootIntent)
    }

    /**
     * The tag argument is not used; every notification gets the same MainActivity intent.
     */
    override fun getNotificationPendingIntent(tag: String): PendingIntent {
        return PendingIntent.getActivity(
            applicationContext,
            99,
            Intent(applicationContext, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT.getWithImmutableFlag()
        )
    }

    /**
     * An explicit intent naming this service's own class.
     */
    override fun getStartServiceIntent(): Intent =
        Intent(applicationContext, AppRFPlayerService::class.java)

    /**
     * Returns the colour value of color_secondary on API 24 and above; below that it returns 0.
     */
    private fun getNotificationColor() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContextCompat.getColor(
                applicationContext,
                R.color.color_secondary
            )
        } else {
            0
        }

    /**
     * Resolved through Hilt EntryPoints rather than constructor injection, since the system
     * creates the service itself.
     */
    interface AppRFPlayerServiceInterface {
        /**
         * Its provider field is passed to the superclass as the media provider in onCreate.
         */
        val appAutoBrowserItemProvider: AppAutoBrowserItemProvider

        val getDidomiConsentStringUseCase: GetDidomiConsentStringUseCase

        @Suppress("PropertyName")
        val isSettingsSyncStreamingAutoPlayActivatedUseCase: IsSettingsSyncStreamingAutoPlayActivatedUseCase

        @Suppress("PropertyName")
        val updateStandByIsAodCompletionUseCase: UpdateStandByIsAodCompletionUseCase
    }

    private companion object {
        /**
         * Five minutes, as in EchoesPlayerService.
         */
        private val TIMEOUT_PLAYER_CONNECT = TimeUnit.MINUTES.toMillis(5).toInt()
        /**
         * Five minutes is 300000 milliseconds, which fits in an Int, so toInt loses nothing.
         */
        private val TIMEOUT_PLAYER_READ = TimeUnit.MINUTES.toMillis(5).toInt()
    }
}

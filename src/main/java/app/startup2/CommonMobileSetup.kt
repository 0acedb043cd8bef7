/*
 * Start-up helpers shared by the app's start paths: third-party SDK setup, the alarm
 * view-configuration factory, and the ringtone bridge to the player. ThemeProvider and
 * RingtoneCallback implement the alarm module's interfaces.
 */
package app.startup2

import analytics.adjust.AdjustInitializer
import android.app.Application
import androidx.compose.runtime.Composable
import app.ads.AdsInitializer
import app.alarm.RingtonePlayerRepository
import app.alarm6.AlarmViewConfiguration
import app.alarm6.ViewConfigurationFactory
import app.enums.PlayerController
import app.player.PlayerAction
import app.shell.createAlarmViewConfiguration
import appconfig.AppConfiguration
import push.PushNotifications

// The start's steps that InitCommonMobileApp (the second copy of the start) and the built start
// (unnamed/AppInit.kt) share.

/**
 * These SDKs take nothing from the container.
 */
internal fun initThirdPartySdks(application: Application, config: AppConfiguration) {
    // Ads, consent, push and Adjust are started in this fixed order. Each one gets only the
    // Application and its own environment from config.
    AdsInitializer.initialize(application, config.adsEnvironment)
    consent.initialize(application, "YOUR_DIDOMI_API_KEY", config.consentEnvironment)
    PushNotifications.start(application, config.pushNotificationEnvironment)
    AdjustInitializer.initialize(application, "YOUR_ADJUST_APP_TOKEN", config.adjustEnvironment)
}

/**
 * A stateless object, so one instance serves every caller; provide is composable and so works only
 * inside composition.
 */
internal object ThemeProvider : ViewConfigurationFactory {
    @Composable
    override fun provide(): AlarmViewConfiguration = createAlarmViewConfiguration()
}

class RingtoneCallback(
    private val playerController: PlayerController,
) : RingtonePlayerRepository {
    /**
     * The ringtone id is used directly as the station to play.
     */
    override fun play(ringtone: String) {
        playerController.playStation(ringtone)
    }

    /**
     * Stop is sent as a PlayerAction through dispatchAction, unlike play, which calls playStation
     * directly.
     */
    override fun stop() {
        playerController.dispatchAction(action = PlayerAction.ControlAction.Stop)
    }
}

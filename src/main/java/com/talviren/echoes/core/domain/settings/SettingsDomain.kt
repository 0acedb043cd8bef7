/*
 * Keeps the app's audio quality context and answers settings requests that arrive on the event
 * bus. The instance registers itself on the bus when it is built, and every handler runs on an
 * EventBus background thread. The sync handlers read flags from shared preferences and republish
 * them as sticky events, so subscribers that register later still get the last value. The audio
 * quality is rebuilt from the connection type and the stored quality for that type whenever a sync
 * request or a connectivity change arrives. An update is announced only when the result differs
 * from the previous one.
 */
package com.talviren.echoes.core.domain.settings

import com.google.firebase.analytics.FirebaseAnalytics
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesManager
import com.talviren.echoes.core.domain.cast.utils.CastUtils
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain
import com.talviren.echoes.core.domain.connectivity.event.OnConnectivityChangeEvent
import com.talviren.echoes.core.domain.player.event.AudioQualityContextUpdatedEvent
import com.talviren.echoes.core.domain.settings.event.SettingsCheckCastActivationEvent
import com.talviren.echoes.core.domain.settings.event.SettingsNotificationActivationUpdatedEvent
import com.talviren.echoes.core.domain.settings.event.SettingsStreamingAutoPlayActivationUpdatedEvent
import com.talviren.echoes.core.domain.settings.event.SettingsSyncAudioQualityEvent
import com.talviren.echoes.core.domain.settings.event.SettingsSyncNotificationActivationEvent
import com.talviren.echoes.core.domain.settings.event.SettingsSyncStreamingAutoPlayActivationEvent
import com.talviren.echoes.core.domain.station.utils.StationStreamUtils.AudioQuality
import com.talviren.echoes.core.utils.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsDomain(
    private val eventBus: EventBus,
    private val connectivityDomain: ConnectivityDomain,
    private val sharedPreferencesDef: DefaultSharedPreferencesDef,
    private val sharedPreferencesManager: DefaultSharedPreferencesManager,
    private val firebaseAnalytics: FirebaseAnalytics,
) {

    companion object {
        private val LOG_TAG = SettingsDomain::class.java.simpleName
    }

    /**
     * Only buildAudioQualityContext writes this field, and the init block calls it, so reads after
     * construction find a value.
     */
    lateinit var audioQualityContext: AudioQuality

    init {
        eventBus.register(this)
        buildAudioQualityContext()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SettingsSyncNotificationActivationEvent) {
        Log.v(LOG_TAG, "settingsSyncNotificationActivationEvent")
        // With no stored flag, notifications count as enabled.
        val enable = sharedPreferencesManager.getBoolean(sharedPreferencesDef.notificationsActivationKey, true)
        eventBus.postSticky(SettingsNotificationActivationUpdatedEvent(enable))
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SettingsSyncStreamingAutoPlayActivationEvent) {
        Log.v(LOG_TAG, "settingsSyncStreamingAutoPlayActivationEvent")
        val enable = sharedPreferencesManager.getBoolean(
            sharedPreferencesDef.streamingAutoPlayActivationKey, sharedPreferencesDef.streamingAutoPlayDefaultValue
        )
        eventBus.postSticky(SettingsStreamingAutoPlayActivationUpdatedEvent(enable))
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SettingsCheckCastActivationEvent) {
        Log.v(LOG_TAG, "settingsCheckChromecastActivationEvent")
        // At most one write happens here: once the key holds a value, whether set here or
        // elsewhere, later checks leave it alone.
        if (sharedPreferencesManager.contains("settings_cast_activation_key")) {
            return
        }

        sharedPreferencesManager.storeBoolean(
            "settings_cast_activation_key",
            CastUtils.isDeviceSafeForCastActivation()
        )
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SettingsSyncAudioQualityEvent) {
        Log.v(LOG_TAG, "settingsAudioQualityChangedEvent")
        // This is a snapshot taken before the rebuild. Only AudioQuality.HD or AudioQuality.SD is
        // ever assigned, so a reference difference means the other quality was chosen, for example
        // HD becoming SD after the stored WiFi setting changes.
        val previousAudioQuality = audioQualityContext
        buildAudioQualityContext()
        if (audioQualityContext !== previousAudioQuality) eventBus.postSticky(AudioQualityContextUpdatedEvent())
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: OnConnectivityChangeEvent) {
        Log.v(LOG_TAG, "onConnectivityChangeEvent")
        // This is the same rebuild as the sync handler, but here the trigger is a network change,
        // so the stored value may come from the other key. For example, leaving WiFi switches the
        // lookup from streamQualityWiFiKey to streamQualityCellularKey.
        val previousAudioQuality = audioQualityContext
        buildAudioQualityContext()
        if (audioQualityContext !== previousAudioQuality) eventBus.postSticky(AudioQualityContextUpdatedEvent())
    }

    // HD only when the stored quality for the current network type is the "high" entry value
    private fun buildAudioQualityContext() {
        // Anything other than WiFi, including having no connection, uses the cellular setting.
        if (connectivityDomain.isConnectedToWiFi()) {
            val streamQualityWiFi = sharedPreferencesManager.getString(
                sharedPreferencesDef.streamQualityWiFiKey,
                sharedPreferencesDef.streamQualityHighEntryValue
            )
            // The when compares the high entry value with the stored one. A missing key returns
            // the high value as its default, so an unset preference gives HD.
            audioQualityContext = when (sharedPreferencesDef.streamQualityHighEntryValue) {
                streamQualityWiFi -> AudioQuality.HD
                else -> AudioQuality.SD
            }
        } else {
            val streamQualityMobileData = sharedPreferencesManager.getString(
                sharedPreferencesDef.streamQualityCellularKey,
                sharedPreferencesDef.streamQualityHighEntryValue
            )
            audioQualityContext = when (sharedPreferencesDef.streamQualityHighEntryValue) {
                streamQualityMobileData -> AudioQuality.HD
                else -> AudioQuality.SD
            }
        }
    }
}

/*
 * Hooks the alarm library's receiver callbacks into the app. They open the alarm list screen,
 * raise the music stream and start live playback when an alarm rings, stop playback on snooze or
 * continue, and turn alarm tracking events into analytics calls. Each callback fetches its
 * collaborators through a Hilt entry point on the application context, since the receiver itself
 * is not injected. When an alarm rings, the volume change happens at once, while the playback
 * start and the completion callback run later in a coroutine.
 */
package com.talviren.radio.talviren.android.receiver

import alarmreceiver.AlarmUpdateReceiver
import alarmreceiver.AlarmUpdateReceiver.AlarmCallback
import alarmtracking.TrackEvent
import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import com.talviren.domain.analytic.usecase.AnalyticsTracker
import com.talviren.domain.analytic.usecase.TrackAlarmScreenUseCase
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.utils.extension.launchOnApp
import com.talviren.domain.utils.extension.launchOnAppForTracking
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.talviren.domain.utils.CoroutineDispatcherProvider
import fr.talviren.alarm.model.Alarm
import kotlin.math.ceil
import kotlinx.coroutines.delay

class AppAlarmCallbackReceiver : AlarmUpdateReceiver() {

    /**
     * The dependencies are looked up again on every callback rather than cached, and the
     * application context is used so the singleton component is reached whatever context the
     * caller passes.
     */
    private fun getDependencies(context: Context): AlarmCallbackDependencies {
        return EntryPoints.get(
            context.applicationContext,
            AlarmCallbackDependencies::class.java
        )
    }

    override fun openAlarms(context: Context) {
        context.startActivity(AlarmsActivity.newIntent(context))
    }

    override fun onRang(
        context: Context,
        alarm: Alarm,
        callback: AlarmCallback
    ) {
        val dependencies = getDependencies(context)
        // Scale the music stream to the alarm's volume
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager?
        audioManager?.also {
            val maxVolume = it.getStreamMaxVolume(STREAM_MUSIC)
            // alarm.volume is read on a 0 to 10 scale. With a maximum of 15 and a volume of 7, 15
            // * 7 / 10.0 = 10.5, which ceil raises to 11, so a low nonzero volume is not truncated
            // to silence. Passing 0 as flags shows no volume UI.
            val currentVolume = maxVolume * alarm.volume / 10.0
            it.setStreamVolume(
                STREAM_MUSIC,
                ceil(currentVolume).toInt(),
                0
            )
        }

        // Playback starts one second after the ring, and callback.done() is signalled only after
        // launchLiveUseCase has returned inside the coroutine.
        dependencies.coroutineScope.launchOnApp {
            delay(ALARM_DELAY)
            dependencies.launchLiveUseCase(alarm.customValue)
            callback.done()
        }
    }

    override fun onSnoozeRequested(context: Context) {
        getDependencies(context).stopLiveUseCase()
    }

    override fun onContinueRequested(context: Context) {
        getDependencies(context).stopLiveUseCase()
    }

    override fun onTrackEvent(context: Context, trackEvent: TrackEvent) {
        val dependencies = getDependencies(context)
        dependencies.coroutineScope.launchOnAppForTracking {
            // Only the five listed alarm keys map to an action type; any other key yields null and
            // nothing is tracked.
            when (trackEvent.key()) {
                "ALARM_TRACK_KEY_ON_RANG" -> "ACTION_TYPE_ALARM_ON_RANG"
                "ALARM_TRACK_KEY_ON_CUSTOM_RANG" -> "ACTION_TYPE_ALARM_ON_CUSTOM_RANG"
                "ALARM_TRACK_KEY_ON_USER_STOP" -> "ACTION_TYPE_ALARM_ON_USER_STOP"
                "ALARM_TRACK_KEY_ON_USER_SNOOZE" -> "ACTION_TYPE_ALARM_ON_USER_SNOOZE"
                "ALARM_TRACK_KEY_ON_USER_CONTINUE" -> "ACTION_TYPE_ALARM_ON_USER_CONTINUE"
                else -> null
            }?.let {
                // A ring also records the lock-screen alarm screen view; every mapped event sends
                // its payload to the tracker in the same way.
                if (it == "ACTION_TYPE_ALARM_ON_RANG") {
                    dependencies.tracker.track(
                        it,
                        trackEvent.payload().map { data ->
                            ClickingDataDeferred(data)
                        }
                    )
                    dependencies.trackAlarmScreenUseCase(
                        TrackAlarmScreenUseCase.Params.Screen.ScreenView.LockScreen
                    )
                } else {
                    dependencies.tracker.track(
                        it,
                        trackEvent.payload().map { data ->
                            ClickingDataDeferred(data)
                        }
                    )
                }
            }
        }
    }

    private companion object {
        const val ALARM_DELAY = 1000L
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AlarmCallbackDependencies {
        val tracker: AnalyticsTracker
        val launchLiveUseCase: PlayerLaunchLiveUseCase
        val stopLiveUseCase: PlayerStopLiveUseCase
        val trackAlarmScreenUseCase: TrackAlarmScreenUseCase
        val coroutineScope: CoroutineDispatcherProvider
    }
}

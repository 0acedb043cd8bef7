/*
 * Handles the broadcast that ends standby mode, and builds or cancels the pending broadcast that
 * delivers it. createStandbyPendingIntent produces a package-bound broadcast for ACTION. When that
 * broadcast arrives, onReceive pauses playback through the standby use case and stores the standby
 * preference as deactivated. cancelStandbyStop rebuilds the same PendingIntent so AlarmManager can
 * match it and drop a scheduled stop.
 */
package com.talviren.radio.talviren.android.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talviren.domain.player.usecase.PlayerPauseStandByUseCase
import com.talviren.player.playback.getWithImmutableFlag
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.talviren.domain.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.runBlocking
import com.talviren.domain.standby.usecase.SetStandbyPreferenceUseCase

class StandbyStopReceiver : BroadcastReceiver() {

    // Set by the older Dagger graph's StandbyStopReceiver_MembersInjector; onReceive takes its
    // members from StandbyStopDependencies.
    lateinit var playerStopLiveUseCase: com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase
    lateinit var setStandbyPreferenceUseCase: com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored, so only intents carrying ACTION trigger
        // the stop.
        if (intent.action != ACTION) return
        val dependencies = EntryPoints.get(
            context.applicationContext,
            StandbyStopDependencies::class.java
        )
        dependencies.pauseStandByUseCase()
        // runBlocking holds onReceive until the preference write on the io dispatcher finishes, so
        // Deactivated is stored before the broadcast counts as handled.
        runBlocking(dependencies.coroutineScope.io) {
            dependencies.standbyTracker.exec(SetStandbyPreferenceUseCase.Params.Deactivated)
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface StandbyStopDependencies {
        val pauseStandByUseCase: PlayerPauseStandByUseCase
        val coroutineScope: CoroutineDispatcherProvider
        val standbyTracker: SetStandbyPreferenceUseCase
    }

    companion object {
        const val ACTION = "com.talviren.radio.talviren.STANDBY_STOP_ACTION"

        private fun createStandbyIntent(appContext: Context): Intent {
            // setPackage restricts delivery of the broadcast to this app's own package.
            return Intent(ACTION).apply { setPackage(appContext.packageName) }
        }

        fun createStandbyPendingIntent(appContext: Context): PendingIntent {
            return PendingIntent.getBroadcast(
                appContext,
                0,
                createStandbyIntent(appContext),
                PendingIntent.FLAG_UPDATE_CURRENT.getWithImmutableFlag()
            )
        }

        fun cancelStandbyStop(appContext: Context) {
            // Request code 0 together with the same action and package yields a PendingIntent
            // equal to the scheduled one, which is what AlarmManager.cancel matches on. If no such
            // alarm is set, cancel has no effect.
            val pendingIntent = createStandbyPendingIntent(appContext)
            (appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
                ?.cancel(pendingIntent)
        }
    }
}

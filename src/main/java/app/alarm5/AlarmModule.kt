/*
 * Sets up alarm dependency injection. loadAlarmModule registers one module of singletons built
 * from the caller's AlarmConfiguration, ringtone player and view configuration factory, together
 * with four other modules, and then hooks up activity lifecycle callbacks. The private helpers map
 * the configuration onto the data and domain configuration types. Registering the callbacks looks
 * up a Context in the Koin container, so a Context definition must be resolvable there by the time
 * this runs.
 */
package app.alarm5

import app.alarm.RingtonePlayerRepository
import app.alarm6.ViewConfigurationFactory
import app.di8.AlarmDomainConfiguration
import app.di8.AppModule
import app.tracking.di.TrackingModule
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Each call creates and registers a separate AlarmCleanupCallbacks after modules(...) returns.
 */
fun KoinApplication.loadAlarmModule(
    config: AlarmConfiguration,
    ringtonePlayer: RingtonePlayerRepository,
    viewConfigurationFactory: ViewConfigurationFactory,
): KoinApplication =
    modules(
        module {
            // Koin creates each single on first request and reuses it afterwards.
            single { createSnoozeIntent(config) }

            single { createAlarmSettings(config) }

            single { createRingtonePlayer(ringtonePlayer) }

            // The factory passed in is handed out as it is; it is not constructed here.
            single { viewConfigurationFactory }
        },
        app.alarm4.getModule(),
        TrackingModule,
        AppModule.module,
        app.alarm.module,
    ).also { registerLifecycleCallbacks(it) }

/**
 * Only the title comes from the configuration; the deeplink and activity class name are fixed.
 */
private fun createSnoozeIntent(config: AlarmConfiguration) =
    app.alarm.AlarmDataConfiguration(
        deeplink = "rfalarm://alarm",
        activityClassName =
            "com.talviren.thirdparty.alarm.api.AlarmSnoozeActivity",
        notificationTitle = config.notificationTitle,
    )

private fun createAlarmSettings(config: AlarmConfiguration) =
    AlarmDomainConfiguration(snoozePeriod = config.snoozePeriod)

/**
 * Adapts the caller's player to RingtonePlayerRepository by forwarding play and stop unchanged.
 */
private fun createRingtonePlayer(ringtonePlayer: RingtonePlayerRepository): RingtonePlayerRepository =
    object : RingtonePlayerRepository {
        override fun play(ringtone: String) {
            ringtonePlayer.play(ringtone)
        }

        override fun stop() {
            ringtonePlayer.stop()
        }
    }

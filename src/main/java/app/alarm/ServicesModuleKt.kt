/*
 * Declares Koin bindings for platform-facing alarm services. These are the scheduler,
 * files-directory title, volume control, system file system, intent and URI builders, notification
 * helpers and a version-dependent deeplink launcher. Singles are shared, while factories create a
 * new instance at each lookup.
 */
package app.alarm

import android.os.Build
import app.radio.Titled
import okio.FileSystem
import org.koin.dsl.bind
import org.koin.dsl.module

val servicesModule =
    module {
        single {
            AlarmManagerScheduler(get(), get())
        }.bind<AlarmScheduler>()

        factory {
            AppFilesDirProvider(get())
        }.bind<Titled>()

        single {
            VolumeController(get())
        }.bind<VolumePort>()

        single {
            FileSystem.SYSTEM
        }.bind<FileSystem>()

        factory {
            AlarmIntentFactory(get())
        }

        factory {
            provideScheduler(get(), get())
        }

        factory {
            AlarmUriBuilder(get())
        }

        factory {
            AlarmNotificationFactory(get(), get(), get())
        }

        // The canceller is also resolvable as AlarmIdListener, and each lookup gets a new
        // instance.
        factory {
            AlarmNotificationCanceller(get())
        } bind AlarmIdListener::class
    }

// Chooses the launcher by the running Android version.
private fun provideScheduler(
    intentFactory: AlarmIntentFactory,
    notificationFactory: AlarmNotificationFactory,
): AlarmUriHandler =
    if (Build.VERSION.SDK_INT >= 29) {
        // From API 29 on, activities started from the background are restricted, so the deeplink
        // goes through a notification.
        NotificationDeeplinkLauncher(notificationFactory)
    } else {
        ActivityDeeplinkLauncher(intentFactory)
    }

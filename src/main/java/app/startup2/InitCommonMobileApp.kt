/*
 * Boots the shared mobile app on Android. Analytics is initialized and an app configuration is
 * built, then third-party SDKs are set up and Koin is started with the common modules before
 * setupCommonMobile adds the Android ones. That setup binds the application context and registers
 * the main view and app modules. It then builds the player from config values and lazy Koin
 * lookups, exposes the player and its clock as singletons, and loads the alarm module around that
 * player.
 */
package app.startup2

import android.app.Application
import android.content.Context
import app.alarm.RingtonePlayerRepository
import app.alarm5.AlarmConfiguration
import app.alarm5.loadAlarmModule
import app.alarm6.AlarmViewConfiguration
import app.alarm6.ViewConfigurationFactory
import androidx.compose.runtime.Composable
import app.ads.AdsInitializer
import app.analytics3.AnalyticsRegistry
import app.analytics3.initialize
import app.di11.module
import app.di13.AppModule
import app.enums.PlayerController
import app.enums.PlayerFacade
import app.enums.PlayerFactory
import app.listen.mode.ModeSource
import app.listen.mode.SearchModule
import app.logging.AppLogger
import app.player.PlayerAction
import app.shell.createAlarmViewConfiguration
import app.storage.initializeOfflineDownloads
import appconfig.AppConfiguration
import appconfig.BuildType
import attribution.AdjustInitializer
import car.setup.CarLibraryModule
import consent.ConsentRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.dsl.singleOf
import playback.PlaybackClock
import push.PushNotifications
import app.repository.GetUserIdRepository
import kotlin.time.Duration.Companion.minutes

object InitCommonMobileApp {

    /**
     * ConsentRepository is resolved on each call rather than cached, so every invocation from the
     * player reads the consent string afresh.
     */
    private fun getConsentProvider(koinApp: KoinApplication) = koinApp.koin.get<ConsentRepository>().getConsentString()

    private fun getUserUuidProvider(koinApp: KoinApplication) =
        koinApp.koin.get<GetUserIdRepository>().getUserId()

    private fun createInitModule() = org.koin.dsl.module {
        // AndroidMainView is created once, on first request, with its three constructor
        // dependencies resolved from Koin.
        singleOf(::AndroidMainView)
    }

    private fun getAppVersion(context: Context): String {
        val applicationInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        // Formats as versionName(versionCode), for example 2.3.1(231).
        return "${applicationInfo.versionName}(${applicationInfo.versionCode})"
    }

    private fun createNonFatalLogger(koinApp: KoinApplication): (Throwable) -> Unit {
        // The logger is resolved once when the callback is built, so every reported throwable goes
        // to that same AppLogger.
        val appLogger = koinApp.koin.get<AppLogger>()
        return {
            appLogger.log(it)
        }
    }

    fun initCommonMobileAndroidApp(
        application: Application,
        trackingId: String,
        buildType: BuildType,
    ) {

        AnalyticsRegistry.initialize(application, buildType)

        val config = AnalyticsRegistry.createAppConfiguration(trackingId, application.cacheDir.absolutePath, application.filesDir.absolutePath,){
            // no customization
        }
        // Runs before startKoin, receiving only the application and the configuration.
        initThirdPartySdks(application, config)

        // setupCommonMobile runs inside the startKoin block, after the common modules have been
        // registered.
        KoinInitializer.initCommonMobileApp(
            appConfiguration = config,
            platformModulesInit = { koinApplication ->
                setupCommonMobile(application, config, koinApplication)
            },
        )

    }

    private fun setupCommonMobile(
        application: Application,
        config: AppConfiguration,
        koinApp: KoinApplication,
    ) {
        // The Android context is bound before any module that needs androidContext() is resolved.
        koinApp.androidContext(application)
        koinApp.modules(
            createInitModule(),
            module(),
            app.layout4.AppModules.module,
            AppModule.createModule(),
        )

        // The builder block below fetches car and mode dependencies from Koin right away, and the
        // user id provider queries Koin whenever the player invokes it, so all modules above must
        // already be registered.
        val player = PlayerFactory.createPlayer(
            application,
            { getUserUuidProvider(koinApp) },
            createNonFatalLogger(koinApp),
            "com.talviren.kmp.application.MainActivity",
        ) {
            setSource(config.trackingSourceId)
            // Short stand-by timings apply only when the configuration enables them.
            if (config.isEnabledStandByShortTimings) {
                enableTestStandBy()
            }
            setEnvironment(config.playerEnvironment)
            setAppName("ExampleApp")
            setAppVersion(getAppVersion(application))
            setConsentStringProvider {
                getConsentProvider(koinApp)
            }
            CarLibraryModule.install(this, koinApp.koin.get()) {}
            SearchModule.loadSearchModule(this, koinApp.koin.get<ModeSource>())
            initializeOfflineDownloads(this)
        }

        // The clock is read from the player once; the provider queries it on each call
        val clock = player.playbackClock
        val playbackClock = PlaybackClock { clock.a() }
        koinApp.modules(
            org.koin.dsl.module {
                // These are registered after the player exists, so the clock and controller
                // singletons return the instances already built, while PlayerFacade is created
                // only on first request.
                single<PlaybackClock> { playbackClock }
                single<PlayerController> { player }
                single<PlayerFacade> { PlayerFactory.createPlayerFacade() }
            },
        )

        // Alarm setup
        koinApp.loadAlarmModule(
            config = AlarmConfiguration(
                notificationTitle = "Réveil ExampleApp",
                snoozePeriod = 5.minutes,
            ),
            ringtonePlayer = RingtoneCallback(player),
            viewConfigurationFactory = ThemeProvider,
        )
    }
}

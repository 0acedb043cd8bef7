/*
 * Runs once at start on a Koin container that is already running and already binds the
 * Application. It reads the app's version and initialises the analytics registry with
 * AppConfig.buildType, which must be set first. It then builds the configuration the later steps
 * share, loads the app's modules in one batch, creates the eager singletons and starts the
 * third-party SDKs. Last it builds the player, whose callbacks resolve app services from Koin only
 * when called. A second batch then binds the built players and forwards player-side types to the
 * player's own container.
 */
package unnamed

import android.app.Application
import android.content.Context
import app.analytics3.AnalyticsRegistry
import app.analytics3.initialize
import app.di13.createModule as environmentModule
import Re.module as httpClientModule
import app.ads.adsDisplayModule
import app.alarm5.AlarmConfiguration
import app.alarm5.loadAlarmModule
import app.ads.bridge.connectSession
import app.config4.navigationModule
import app.di2.definitionsModule
import app.di9.features
import di.definitionsModule as useCaseDefinitionsModule
import app.startup.AppCoroutineScope
import app.layout4.contextModule
import app.logging.appModule
import app.prefs.dataStoreModule
import app.ui.screen.appModule as stringsModule
import app.ui.model.uiKoinModule
import action.handlers.getModule as actionHandlersModule
import ui.mapper.module as uiMapperModule
import app.injection.createModule as activityHandlersModule
import injection.appModule as viewModelsModule
import consent.ConsentRepository
import consent.appModule as consentModule
import app.enums.PlayerController
import app.enums.PlayerFacade
import app.enums.PlayerFactory
import app.storage.openDownloads
import app.listen.mode.ModeSource
import app.listen.mode.SearchQuery
import app.listen.mode.loadSearchModule
import app.car.CarLibrary
import app.car.CarRequest
import car.setup.configure
import app.layout4.appModule as carLayoutModule
import app.di11.module as carTabsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import app.koin.AppKoinModule
import app.modules.Monitor
import app.builders.ContainerBuilder
import app.playback.MediaDownloadStateObserver
import app.playback.MediaDownloadStateRepository
import app.playback.PlayerQueueReader
import app.playback.QueueRenderer
import app.playback.RemoveFromQueueUseCase
import app.playback.RenderContentUseCase
import app.playback.PlayerStateRenderer
import app.playback.StandByDurationUseCase
import app.playback.StandByFlowSource
import domain.PlaybackRepository
import domain.PlayerInteractionRepository
import app.logging.AppLogger
import app.repository.GetUserIdRepository
import app.startup2.RingtoneCallback
import app.startup2.ThemeProvider
import app.startup2.initThirdPartySdks
import app.analytics2.createAppModule as analyticsModule
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import kotlin.time.Duration.Companion.minutes

/**
 * Loads the app's Koin modules into the container the application started, then runs the SDK
 * set-up that resolves from them.
 */
fun appInit(koin: Koin) {
    // get throws if the container has no Application. The Context bound below resolves to this
    // same object.
    val application = koin.get<Application>()
    // The version as InitCommonMobileApp reads it: "versionName(versionCode)".
    val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
    // For versionName 5.2 and versionCode 512 this gives "5.2(512)", and a null versionName prints
    // as null. The client configuration and the player both receive this text.
    val versionText = "${packageInfo.versionName}(${packageInfo.versionCode})"
    // The tracking id the start passes to InitCommonMobileApp (analytics and the player's source).
    val trackingId = "RADIO_FRANCE_ANDROID"
    // The environment store the debug switcher (app.di13) reads, as InitCommonMobileApp sets it up,
    // and the configuration built from it that the steps below read (the SDKs' environments, the
    // Kirby client, the player's source and environment).
    AnalyticsRegistry.initialize(application, AppConfig.buildType)
    // Built before any module loads, because the client-configuration single and the player block
    // below both read config.
    val config = AnalyticsRegistry.createAppConfiguration(trackingId, application.cacheDir.absolutePath, application.filesDir.absolutePath) {}
    // Loaded in one call, in list order. When two modules declare the same type, the later
    // declaration replaces the earlier one, so moving a module in this list can change which
    // definition is resolved.
    koin.loadModules(
        listOf(
            // Bound first, as androidContext does: the app's modules resolve Context.
            module {
                // Context resolves to the Application itself, never to an activity.
                single<Context> { application }
                // The app-wide scope the navigation and start-up tasks launch their work in.
                single { AppCoroutineScope() }
            },
            // The logger first: the data stores report corrupted files through it.
            appModule,
            dataStoreModule,
            stringsModule,
            contextModule,
            httpClientModule,
            adsDisplayModule,
            // The consent repository and collector (Didomi), initialised below.
            consentModule,
            environmentModule(),
            // Android Auto's browse tree: the app's layouts and root tabs as the car library
            // (LayoutRequestHandler), before the modules it includes again so that theirs stay
            // the definitions in force; with the request codec's Json and the layout loader's scope.
            carLayoutModule,
            carTabsModule,
            module {
                // Resolves to the library's default Json instance.
                single<Json> { Json }
                // Resolves to the same AppCoroutineScope singleton, so both types hand out one
                // scope.
                single<CoroutineScope> { get<AppCoroutineScope>() }
            },
            // The use cases and mappers of the start path, then the tab navigation the main
            // activity shows.
            features(),
            definitionsModule,
            useCaseDefinitionsModule,
            navigationModule,
            uiKoinModule,
            // The action dispatcher with its handlers, and the layout-to-UI mappers.
            actionHandlersModule(),
            uiMapperModule,
            // The Kirby hit sender (HitSender), over the configuration's client configuration with
            // the name and version InitCommonMobileApp gives.
            module {
                single {
                    // apply sets the name and version on the configuration's own
                    // client-configuration object and returns that object. Because it is a single,
                    // this runs once, on first resolution rather than at load.
                    config.kirbyConfiguration.apply {
                        appName = "ExampleApp"
                        appVersion = versionText
                    }
                }
            },
            analyticsModule(),
            // The share, external-link and credential handlers, each over the current activity.
            activityHandlersModule(),
            // The main view, its message handler and the screens' view models and presenters.
            viewModelsModule,
        ),
    )
    // The current-activity watcher must be registered before the first activity starts.
    koin.createEagerInstances()
    // The ad, consent (Didomi), push (Batch) and attribution (Adjust) SDKs, on the configuration's
    // environments.
    initThirdPartySdks(application, config)
    // The player's own Koin, built over the app's user id and logger, then offered to the app.
    // Built here, before any activity, on the main thread appInit runs on (Application.onCreate):
    // the cast context the media3 player starts must be created there.
    run {
        // The user-id and logging lambdas query Koin each time they run, so neither dependency is
        // resolved while the player is built. The main activity is passed as its fully qualified
        // class name.
        val player = PlayerFactory.createPlayer(
            application,
            { koin.get<GetUserIdRepository>().getUserId() },
            { koin.get<AppLogger>().log(it) },
            "com.talviren.app.android_mobile.MainActivity",
        ) {
            updateSource(config.trackingSourceId)
            // Short stand-by timings apply only when the configuration enables them.
            if (config.enabledStandByShortTimings) {
                enableTestStandBy()
            }
            updateEnvironment(config.playerEnvironment)
            // The name InitCommonMobileApp gives the player.
            updateAppName("ExampleApp")
            updateAppVersion(versionText)
            // Queries the consent repository each time the player asks, rather than reading the
            // string once here.
            updateConsentStringProvider { koin.get<ConsentRepository>().getConsentString().orEmpty() }
            // The voice search the media session looks up play requests with, resolved on the
            // first request (as the car library below) so the layout client is not built at start.
            loadSearchModule(
                object : ModeSource {
                    // Resolves the app's ModeSource anew on each request and forwards to it, so
                    // only this thin wrapper exists when the player is built.
                    override suspend fun loadMode(searchQuery: SearchQuery) = koin.get<ModeSource>().loadMode(searchQuery)
                },
            )
            // The car library Android Auto browses, into the player's Koin. The app's layouts
            // (LayoutRequestHandler) are resolved on the first request: they read the player's
            // queue, which exists only once the player is built.
            configure(
                object : CarLibrary {
                    // The same forwarding for CarLibrary, resolved per request after the player
                    // exists. configure's trailing block is empty.
                    override suspend fun handleRequest(request: CarRequest) = koin.get<CarLibrary>().handleRequest(request)
                },
            ) {}
            // The downloads' storage module, into the player's own Koin.
            openDownloads()
        }
        // The alarm rings its station through the player and draws with the app's theme. Loaded
        // before the player's bindings below, whose image loader stays the one in force.
        GlobalContext.getKoinApplicationOrNull()!!.loadAlarmModule(
            config = AlarmConfiguration(
                notificationTitle = "Réveil ExampleApp",
                snoozePeriod = 5.minutes,
            ),
            ringtonePlayer = RingtoneCallback(player),
            viewConfigurationFactory = ThemeProvider,
        )
        // A controller of the player's media session service: the session is built, and it posts
        // the playback notification and lock-screen controls while the player plays.
        connectSession(application)
        // The clip player beside it, built here too (its media3 player needs the main thread).
        val clipPlayer = PlayerFactory.createPlayerFacade()
        // A second batch, possible only now that both players exist. The players are bound as
        // finished instances, and every type after them is forwarded to the player's container,
        // AppKoinModule.module.
        koin.loadModules(
            listOf(
                module {
                    // Every resolution of PlayerController returns this one player object.
                    single<PlayerController> { player }
                    single<PlayerFacade> { clipPlayer }
                    // The player view's models (app.di15 and app.di, loaded by the app shell) take
                    // the player's tracker, use cases and repositories from the player's own Koin.
                    factory<Monitor> { AppKoinModule.module.get() }
                    // These are factories, not singles: each resolution asks the player's
                    // container again, so the app's Koin keeps no copy of its own.
                    factory<PlayerInteractionRepository> { AppKoinModule.module.get() }
                    factory<PlaybackRepository> { AppKoinModule.module.get() }
                    factory<domain.ContentListRepository> { AppKoinModule.module.get() }
                    factory<ContainerBuilder> { AppKoinModule.module.get() }
                    factory<StandByFlowSource> { AppKoinModule.module.get() }
                    factory<StandByDurationUseCase> { AppKoinModule.module.get() }
                    factory<PlayerStateRenderer> { AppKoinModule.module.get() }
                    // The image loader the app's remote images (RfImage) inject, from the player's Koin too.
                    factory<image.CyviVex> { AppKoinModule.module.get() }
                    factory<PlayerQueueReader> { AppKoinModule.module.get() }
                    // The playlist's add and move use cases (PlaylistActionHandler, app.di15).
                    factory<QueueRenderer> { AppKoinModule.module.get() }
                    factory<RemoveFromQueueUseCase> { AppKoinModule.module.get() }
                    factory<RenderContentUseCase> { AppKoinModule.module.get() }
                    factory<MediaDownloadStateRepository> { AppKoinModule.module.get() }
                    factory<MediaDownloadStateObserver> { AppKoinModule.module.get() }
                },
            ),
        )
    }
}
